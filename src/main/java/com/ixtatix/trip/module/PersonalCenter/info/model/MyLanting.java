/*
 * One boundary point of a car-return area: a latitude and longitude pair kept in a serializable
 * bean with getters and setters.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

/*
  还车区域边界点
 */
public class MyLanting implements Serializable {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
