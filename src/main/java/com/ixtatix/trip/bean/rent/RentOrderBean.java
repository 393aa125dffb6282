/*
 * Parcels a rental order summary: four strings, then payState as an int, then the order code.
 * writeToParcel and the Parcel constructor mirror each other field for field, and CREATOR lets
 * Intents and Bundles rebuild instances. Because payState sits between strings, its writeInt and
 * readInt must stay at the same position on both sides.
 */
package com.ixtatix.trip.bean.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 租车订单
 */

public class RentOrderBean implements Parcelable {
    //取车时间
    public String pickingTime;
    //还车时间
    public String returnTime;
    //租用天数
    public String rentalDays;
    //租车费用
    public String rentFee;
    //支付状态
    public int payState;
    //订单编号
    public String code;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pickingTime);
        dest.writeString(this.returnTime);
        dest.writeString(this.rentalDays);
        dest.writeString(this.rentFee);
        // payState is written as a raw int, so an unassigned state travels as 0 and comes back as
        // 0.
        dest.writeInt(this.payState);
        dest.writeString(this.code);
    }

    public RentOrderBean() {
    }

    protected RentOrderBean(Parcel in) {
        this.pickingTime = in.readString();
        this.returnTime = in.readString();
        this.rentalDays = in.readString();
        this.rentFee = in.readString();
        this.payState = in.readInt();
        this.code = in.readString();
    }

    public static final Creator<RentOrderBean> CREATOR = new Creator<RentOrderBean>() {
        @Override
        public RentOrderBean createFromParcel(Parcel source) {
            return new RentOrderBean(source);
        }

        @Override
        public RentOrderBean[] newArray(int size) {
            return new RentOrderBean[size];
        }
    };
}
