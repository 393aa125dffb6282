/*
 * Wraps a list of MonthCardBean so the whole list can travel as one Parcelable. The list is the
 * only field, so it is the only thing written and read.
 */
package com.ixtatix.trip.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MonthCardListBean implements Parcelable {

    public List<MonthCardBean> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public MonthCardListBean() {
    }

    protected MonthCardListBean(Parcel in) {
        // The list is rebuilt with MonthCardBean.CREATOR. A null list written by writeTypedList
        // comes back as null, not as an empty list.
        this.list = in.createTypedArrayList(MonthCardBean.CREATOR);
    }

    public static final Parcelable.Creator<MonthCardListBean> CREATOR = new Parcelable.Creator<MonthCardListBean>() {
        @Override
        public MonthCardListBean createFromParcel(Parcel source) {
            return new MonthCardListBean(source);
        }

        @Override
        public MonthCardListBean[] newArray(int size) {
            return new MonthCardListBean[size];
        }
    };
}
