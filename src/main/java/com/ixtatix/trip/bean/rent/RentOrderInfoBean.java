/*
 * Bundles a car model and a station into one Parcelable by nesting them. writeToParcel hands each
 * object to writeParcelable, which records its class, so the Parcel constructor can restore both
 * with readParcelable in the same order.
 */
package com.ixtatix.trip.bean.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 租车订单信息bean
 */

public class RentOrderInfoBean implements Parcelable {
    // 车型信息
    public RentCarBean vehicleModelInfo;

    // 网点信息
    public RentCarPositionBean stationInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.vehicleModelInfo, flags);
        dest.writeParcelable(this.stationInfo, flags);
    }

    public RentOrderInfoBean() {
    }

    protected RentOrderInfoBean(Parcel in) {
        // Each read passes the class loader of the expected type so that type's CREATOR can be
        // found; the reads follow the order of the writes.
        this.vehicleModelInfo = in.readParcelable(RentCarBean.class.getClassLoader());
        this.stationInfo = in.readParcelable(RentCarPositionBean.class.getClassLoader());
    }

    public static final Creator<RentOrderInfoBean> CREATOR = new Creator<RentOrderInfoBean>() {
        @Override
        public RentOrderInfoBean createFromParcel(Parcel source) {
            return new RentOrderInfoBean(source);
        }

        @Override
        public RentOrderInfoBean[] newArray(int size) {
            return new RentOrderInfoBean[size];
        }
    };
}
