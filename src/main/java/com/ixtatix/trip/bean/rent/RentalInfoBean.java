/*
 * Holds a rental charge breakdown as strings: rent, add-on service amounts, deposits, online
 * payment, renter details, balance and a monthly base fee. writeToParcel writes the thirteen
 * fields in declaration order, and the Parcel constructor reads the same thirteen in the same
 * order. With so many fields of one type, a mismatch would not fail; it would quietly place values
 * in the wrong fields. No amount is parsed or computed here; the numbers stay as text.
 */
package com.ixtatix.trip.bean.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 租车费用详情Bean
 */

public class RentalInfoBean implements Parcelable {
    public String rentalMoney;         //租金
    public String rentalDays;          //租赁天数
    public String attachMoney;         //附加服务费用
    public String attachDays;          //附加服务天数
    public String attachSumMoney;      //附加服务总费用
    public String depositMoney;        //所缴押金
    public String agoDepositMoney;     //曾经押金
    public String mustDepositMoney;    //应缴押金
    public String payMoney;            //在线支付
    public String memberName;          //租车人
    public String memberNum;           //租赁电话
    public String blanceMoney;         //余额
    public String basicMoney;          //月租套餐基础费用

    /**
     * Zero flags, since none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rentalMoney);
        dest.writeString(this.rentalDays);
        dest.writeString(this.attachMoney);
        dest.writeString(this.attachDays);
        dest.writeString(this.attachSumMoney);
        dest.writeString(this.depositMoney);
        dest.writeString(this.agoDepositMoney);
        dest.writeString(this.mustDepositMoney);
        dest.writeString(this.payMoney);
        dest.writeString(this.memberName);
        dest.writeString(this.memberNum);
        dest.writeString(this.blanceMoney);
        dest.writeString(this.basicMoney);
    }

    public RentalInfoBean() {
    }

    /**
     * Mirrors writeToParcel exactly, so a new field has to be added at the same position in both
     * methods.
     */
    protected RentalInfoBean(Parcel in) {
        this.rentalMoney = in.readString();
        this.rentalDays = in.readString();
        this.attachMoney = in.readString();
        this.attachDays = in.readString();
        this.attachSumMoney = in.readString();
        this.depositMoney = in.readString();
        this.agoDepositMoney = in.readString();
        this.mustDepositMoney = in.readString();
        this.payMoney = in.readString();
        this.memberName = in.readString();
        this.memberNum = in.readString();
        this.blanceMoney = in.readString();
        this.basicMoney = in.readString();
    }

    public static final Creator<RentalInfoBean> CREATOR = new Creator<RentalInfoBean>() {
        @Override
        public RentalInfoBean createFromParcel(Parcel source) {
            return new RentalInfoBean(source);
        }

        @Override
        public RentalInfoBean[] newArray(int size) {
            return new RentalInfoBean[size];
        }
    };
}
