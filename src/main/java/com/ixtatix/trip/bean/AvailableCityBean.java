/*
 * Holds a service city's name and its centre as text, and turns the centre into a map LatLng.
 */
package com.ixtatix.trip.bean;

import com.amap.api.maps.model.LatLng;

/**
 * A city where the service runs, with the centre the map shows it at.
 */
public class AvailableCityBean {

    private String cityName;
    private String cityCenterLatitude;
    private String cityCenterLongitude;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCenterLatitude() {
        return cityCenterLatitude;
    }

    public void setCityCenterLatitude(String cityCenterLatitude) {
        this.cityCenterLatitude = cityCenterLatitude;
    }

    public String getCityCenterLongitude() {
        return cityCenterLongitude;
    }

    public void setCityCenterLongitude(String cityCenterLongitude) {
        this.cityCenterLongitude = cityCenterLongitude;
    }

    /**
     * Both strings are parsed on every call. For example, "31.23" and "121.47" give LatLng(31.23,
     * 121.47). A null coordinate throws NullPointerException, and non-numeric text throws
     * NumberFormatException.
     */
    public LatLng getPosition() {
        return new LatLng(Double.parseDouble(cityCenterLatitude), Double.parseDouble(cityCenterLongitude));
    }
}
