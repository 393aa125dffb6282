/*
 * Carries the payment details of a rental order across Parcel: the payment serial, the payment
 * authorization string, the order code and resultMap, all as strings. The Parcel constructor
 * rebuilds an instance by reading the four strings that writeToParcel emitted, and CREATOR exposes
 * that constructor to the framework.
 */
package com.ixtatix.trip.bean.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 租车支付Bean
 */

public class RentalPayBean implements Parcelable {
    public String payNo;           //支付订单流水
    public String payStr;          //支付授权登录信息
    public String code;            //订单号
    /**
     * Stored as a plain string; nothing here parses it into a map.
     */
    public String resultMap;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes payNo, payStr, code and resultMap in that order. The Parcel constructor reads exactly these
     * four.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payNo);
        dest.writeString(this.payStr);
        dest.writeString(this.code);
        dest.writeString(this.resultMap);
    }

    public RentalPayBean() {
    }

    protected RentalPayBean(Parcel in) {
        this.payNo = in.readString();
        this.payStr = in.readString();
        this.code = in.readString();
        this.resultMap = in.readString();
    }

    public static final Creator<RentalPayBean> CREATOR = new Creator<RentalPayBean>() {
        @Override
        public RentalPayBean createFromParcel(Parcel source) {
            return new RentalPayBean(source);
        }

        @Override
        public RentalPayBean[] newArray(int size) {
            return new RentalPayBean[size];
        }
    };
}
