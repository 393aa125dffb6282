/*
 * Holds one coupon entry of a month card as public fields and implements Parcelable so it can be
 * passed between Android components. writeToParcel writes the fields in a fixed order and the
 * Parcel constructor reads them back in exactly that order. MonthCardDetailBean relies on CREATOR
 * to rebuild its list of these entries.
 */
package com.ixtatix.trip.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardDetailListData implements Parcelable {
    public int couponType;
    public String cityName;
    public String startTime;
    public String endTime;
    public int delayDays;
    public String fullMoney;
    public String minusMoney;
    public String immediatelyMoney;
    public int reabateType;
    public String limitMoney;
    public double reabate;
    public String weekTime;
    public String allDay;
    public String hourLimit;
    public int couponStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this order is the format. For example, if a field were
        // written after cityName but not read there, startTime would receive that field's value
        // and every later read would shift.
        dest.writeInt(this.couponType);
        dest.writeString(this.cityName);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.delayDays);
        dest.writeString(this.fullMoney);
        dest.writeString(this.minusMoney);
        dest.writeString(this.immediatelyMoney);
        dest.writeInt(this.reabateType);
        dest.writeString(this.limitMoney);
        // reabate is the only double here; it must be read back with readDouble at the same
        // position, or later fields are misread.
        dest.writeDouble(this.reabate);
        dest.writeString(this.weekTime);
        dest.writeString(this.allDay);
        dest.writeString(this.hourLimit);
        dest.writeInt(this.couponStatus);
    }

    public CardDetailListData() {
    }

    /**
     * Mirrors writeToParcel field by field; any change to one method needs the same change in the
     * other.
     */
    protected CardDetailListData(Parcel in) {
        this.couponType = in.readInt();
        this.cityName = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.delayDays = in.readInt();
        this.fullMoney = in.readString();
        this.minusMoney = in.readString();
        this.immediatelyMoney = in.readString();
        this.reabateType = in.readInt();
        this.limitMoney = in.readString();
        this.reabate = in.readDouble();
        this.weekTime = in.readString();
        this.allDay = in.readString();
        this.hourLimit = in.readString();
        this.couponStatus = in.readInt();
    }

    /**
     * Parcelable requires this public static CREATOR; Android uses it to rebuild single objects
     * and typed lists from a Parcel.
     */
    public static final Parcelable.Creator<CardDetailListData> CREATOR = new Parcelable.Creator<CardDetailListData>() {
        @Override
        public CardDetailListData createFromParcel(Parcel source) {
            return new CardDetailListData(source);
        }

        @Override
        public CardDetailListData[] newArray(int size) {
            return new CardDetailListData[size];
        }
    };
}
