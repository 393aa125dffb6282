/*
 * Holds one complaint or suggestion record: its creation time, text, handling flag, handling time
 * and reply. It can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR is the entry point Android uses
 * to rebuild instances.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投诉建议
 */

public class ComplaintItem implements Parcelable {
    public long createDT;//创建时间
    public String sourceNum;
    public String reViewTxt;
    /**
     * Kept as an int rather than a boolean, both in the field and on the parcel.
     */
    public int isHandle;//是否已处理
    public String handleDT;//处理时间
    public String handleReply;//回复内容

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (long, string, string, int, string, string) must match the read order
        // below. Reordering or adding a field on one side only shifts every later value.
        dest.writeLong(this.createDT);
        dest.writeString(this.sourceNum);
        dest.writeString(this.reViewTxt);
        dest.writeInt(this.isHandle);
        dest.writeString(this.handleDT);
        dest.writeString(this.handleReply);
    }

    public ComplaintItem() {
    }

    protected ComplaintItem(Parcel in) {
        this.createDT = in.readLong();
        this.sourceNum = in.readString();
        this.reViewTxt = in.readString();
        this.isHandle = in.readInt();
        this.handleDT = in.readString();
        this.handleReply = in.readString();
    }

    public static final Parcelable.Creator<ComplaintItem> CREATOR = new Parcelable.Creator<ComplaintItem>() {
        @Override
        public ComplaintItem createFromParcel(Parcel source) {
            return new ComplaintItem(source);
        }

        @Override
        public ComplaintItem[] newArray(int size) {
            return new ComplaintItem[size];
        }
    };
}
