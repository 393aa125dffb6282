/*
 * Holds one car model's descriptive fields as strings and moves them between Android components
 * through Parcel. writeToParcel writes the six strings in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two sides must
 * stay in step: reordering or adding a field on one side only shifts each later value into the
 * wrong field.
 */
package com.ixtatix.trip.bean.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车型信息
 */

public class RentCarBean implements Parcelable {
    // 车型名称
    public String modelName;
    // 电量
    public String electricity;
    // 续航
    public String endurance;
    // 档位数
    public String gear;
    // 坐位数
    public String seat;
    // 模型地址
    public String modelPath;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.modelName);
        dest.writeString(this.electricity);
        dest.writeString(this.endurance);
        dest.writeString(this.gear);
        dest.writeString(this.seat);
        dest.writeString(this.modelPath);
    }

    public RentCarBean() {
    }

    protected RentCarBean(Parcel in) {
        this.modelName = in.readString();
        this.electricity = in.readString();
        this.endurance = in.readString();
        this.gear = in.readString();
        this.seat = in.readString();
        this.modelPath = in.readString();
    }

    public static final Creator<RentCarBean> CREATOR = new Creator<RentCarBean>() {
        @Override
        public RentCarBean createFromParcel(Parcel source) {
            return new RentCarBean(source);
        }

        @Override
        public RentCarBean[] newArray(int size) {
            return new RentCarBean[size];
        }
    };
}
