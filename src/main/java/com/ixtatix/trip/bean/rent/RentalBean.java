/*
 * Carries an order code, the rent fee and the amount due as three strings through Parcel. They are
 * written and read back in the same order, so an Intent can pass this fee summary intact.
 */
package com.ixtatix.trip.bean.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 租车费用详情Bean
 */

public class RentalBean implements Parcelable {
    public String code;        //订单号
    public String rentFee;     //租用费用
    public String remainingSum;    //应付款

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.rentFee);
        dest.writeString(this.remainingSum);
    }

    public RentalBean() {
    }

    /**
     * Reads code, rentFee and remainingSum in the order writeToParcel wrote them; swapping any two
     * would silently swap their values.
     */
    protected RentalBean(Parcel in) {
        this.code = in.readString();
        this.rentFee = in.readString();
        this.remainingSum = in.readString();
    }

    public static final Creator<RentalBean> CREATOR = new Creator<RentalBean>() {
        @Override
        public RentalBean createFromParcel(Parcel source) {
            return new RentalBean(source);
        }

        @Override
        public RentalBean[] newArray(int size) {
            return new RentalBean[size];
        }
    };
}
