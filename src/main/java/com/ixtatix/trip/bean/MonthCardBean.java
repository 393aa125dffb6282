/*
 * Holds the summary of one month card as public fields and implements Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in the same order. MonthCardListBean uses
 * CREATOR to rebuild its list of cards.
 */
package com.ixtatix.trip.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthCardBean implements Parcelable {
    public String cardId;
    public String relationPackage;
    public String cardImg;
    public String cardName;
    public String beginTime;
    public String percentageSold;
    public String redeemTime;
    public int surplusCount;
    public String flag;
    public String exchangeCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine strings are written, plus surplusCount as an int in eighth place; that position
        // must match readInt in the constructor.
        dest.writeString(this.cardId);
        dest.writeString(this.relationPackage);
        dest.writeString(this.cardImg);
        dest.writeString(this.cardName);
        dest.writeString(this.beginTime);
        dest.writeString(this.percentageSold);
        dest.writeString(this.redeemTime);
        dest.writeInt(this.surplusCount);
        dest.writeString(this.flag);
        dest.writeString(this.exchangeCode);
    }

    public MonthCardBean() {
    }

    /**
     * Reads the fields in exactly the order they were written; reordering or adding a field in
     * only one of the two methods corrupts every field after it.
     */
    protected MonthCardBean(Parcel in) {
        this.cardId = in.readString();
        this.relationPackage = in.readString();
        this.cardImg = in.readString();
        this.cardName = in.readString();
        this.beginTime = in.readString();
        this.percentageSold = in.readString();
        this.redeemTime = in.readString();
        this.surplusCount = in.readInt();
        this.flag = in.readString();
        this.exchangeCode = in.readString();
    }

    /**
     * The framework and MonthCardListBean's createTypedArrayList call this CREATOR to build
     * instances and arrays.
     */
    public static final Parcelable.Creator<MonthCardBean> CREATOR = new Parcelable.Creator<MonthCardBean>() {
        @Override
        public MonthCardBean createFromParcel(Parcel source) {
            return new MonthCardBean(source);
        }

        @Override
        public MonthCardBean[] newArray(int size) {
            return new MonthCardBean[size];
        }
    };
}
