/*
 * Carries a rental station's address, contact number, service hours, image path and coordinates
 * across Parcel boundaries. writeToParcel writes five strings followed by two doubles, and the
 * Parcel constructor reads them back in the identical sequence, so lat and lng come last on both
 * sides. Any change to field order or type must be mirrored in both methods, because a string read
 * where a double was written throws off every value after it.
 */
package com.ixtatix.trip.bean.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网点信息
 */

public class RentCarPositionBean implements Parcelable {
    // 地址
    public String address;
    // 联系电话
    public String mobile;
    // 服务时间
    public String serveTime;
    // 头像图片地址
    public String headPath;
    // 续航
    public String endurance;
    // 经纬度信息
    public double lat;
    /**
     * Longitude paired with lat; both stay 0.0 when never assigned, and those zeros are parcelled
     * like any other value.
     */
    public double lng;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.mobile);
        dest.writeString(this.serveTime);
        dest.writeString(this.headPath);
        dest.writeString(this.endurance);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    public RentCarPositionBean() {
    }

    protected RentCarPositionBean(Parcel in) {
        this.address = in.readString();
        this.mobile = in.readString();
        this.serveTime = in.readString();
        this.headPath = in.readString();
        this.endurance = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Creator<RentCarPositionBean> CREATOR = new Creator<RentCarPositionBean>() {
        @Override
        public RentCarPositionBean createFromParcel(Parcel source) {
            return new RentCarPositionBean(source);
        }

        @Override
        public RentCarPositionBean[] newArray(int size) {
            return new RentCarPositionBean[size];
        }
    };
}
