/*
 * Holds the full detail of one month card: scalar fields, then a list of CardDetailListData coupon
 * entries. It implements Parcelable, writing the scalars in a fixed order and the list last, and
 * the constructor reads them back in the same order.
 */
package com.ixtatix.trip.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MonthCardDetailBean implements Parcelable {
    public String cardId;
    public String relationPackage;
    public String cardImg;
    public String cardName;
    public String ruleDescribe;
    public int couponCount;
    public int surplusCount;
    public String redeemTime;
    public double cardPrice;
    public List<CardDetailListData> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.relationPackage);
        dest.writeString(this.cardImg);
        dest.writeString(this.cardName);
        dest.writeString(this.ruleDescribe);
        dest.writeInt(this.couponCount);
        dest.writeInt(this.surplusCount);
        dest.writeString(this.redeemTime);
        dest.writeDouble(this.cardPrice);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel. A null list is written as a marker that createTypedArrayList turns back
        // into null, so null survives the round trip.
        dest.writeTypedList(this.list);
    }

    public MonthCardDetailBean() {
    }

    protected MonthCardDetailBean(Parcel in) {
        this.cardId = in.readString();
        this.relationPackage = in.readString();
        this.cardImg = in.readString();
        this.cardName = in.readString();
        this.ruleDescribe = in.readString();
        this.couponCount = in.readInt();
        this.surplusCount = in.readInt();
        this.redeemTime = in.readString();
        this.cardPrice = in.readDouble();
        // The nested CREATOR must be the one for the element type that was written; it calls
        // CardDetailListData's Parcel constructor once for each element.
        this.list = in.createTypedArrayList(CardDetailListData.CREATOR);
    }

    public static final Parcelable.Creator<MonthCardDetailBean> CREATOR = new Parcelable.Creator<MonthCardDetailBean>() {
        @Override
        public MonthCardDetailBean createFromParcel(Parcel source) {
            return new MonthCardDetailBean(source);
        }

        @Override
        public MonthCardDetailBean[] newArray(int size) {
            return new MonthCardDetailBean[size];
        }
    };
}
