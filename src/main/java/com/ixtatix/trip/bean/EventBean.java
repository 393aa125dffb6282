/*
 * Describes a home pop-up event and implements Parcelable so it can pass between Android
 * components. The parcel constructor and writeToParcel handle the four strings in one fixed order,
 * and CREATOR rebuilds instances from that stream.
 */
package com.ixtatix.trip.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A home pop-up event: its picture and where it leads (urlType "0": the web page url, "1": the
 * in-app page named by page).
 */
public class EventBean implements Parcelable {

    private String imgUrl;
    private String urlType;
    private String url;
    private String page;

    /**
     * There are no setters, so the fields stay null until a field-based mapper or the parcel
     * constructor fills them.
     */
    public EventBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering either side shifts the values;
     * for example, url's text would land in urlType.
     */
    protected EventBean(Parcel in) {
        imgUrl = in.readString();
        urlType = in.readString();
        url = in.readString();
        page = in.readString();
    }

    public static final Creator<EventBean> CREATOR = new Creator<EventBean>() {
        @Override
        public EventBean createFromParcel(Parcel in) {
            return new EventBean(in);
        }

        @Override
        public EventBean[] newArray(int size) {
            return new EventBean[size];
        }
    };

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrlType() {
        return urlType;
    }

    public String getUrl() {
        return url;
    }

    public String getPage() {
        return page;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(urlType);
        dest.writeString(url);
        dest.writeString(page);
    }
}
