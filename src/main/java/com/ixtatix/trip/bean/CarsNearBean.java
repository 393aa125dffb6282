/*
 * Holds one nearby vehicle's record and lets it take part in map clustering by implementing
 * ClusterItem. Coordinates are stored as the strings they were set with and become a LatLng only
 * when getPosition is called. Battery, voltage, distance, scope id, a selection flag and a heading
 * angle are carried alongside for the caller to use.
 */
package com.ixtatix.trip.bean;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.module.trip.model.cluster.ClusterItem;

/**
 * 附近的车辆
 */

public class CarsNearBean implements ClusterItem {

    private String vin;
    private String amapLng;
    private String amapLat;
    private int electricity;
    private int voltage;
    private double distance;
    private String optScopeId;

    /**
     * Plain flag with no logic here; only setIsSet changes it.
     */
    private boolean isSet;
    private float gpsAngle;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getAmapLng() {
        return amapLng;
    }

    public void setAmapLng(String amapLng) {
        this.amapLng = amapLng;
    }

    public String getAmapLat() {
        return amapLat;
    }

    public void setAmapLat(String amapLat) {
        this.amapLat = amapLat;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getOptScopeId() {
        return optScopeId;
    }

    public void setOptScopeId(String optScopeId) {
        this.optScopeId = optScopeId;
    }

    public boolean isIsSet() {
        return isSet;
    }

    public void setIsSet(boolean isSet) {
        this.isSet = isSet;
    }

    public void setGpsAngle(float gpsAngle) {
        this.gpsAngle = gpsAngle;
    }

    public float getGpsAngle() {
        return gpsAngle;
    }

    @Override
    public LatLng getPosition() {
        // Parsing runs on every call, so a null coordinate throws NullPointerException and a
        // non-numeric one throws NumberFormatException. Latitude is passed to LatLng first, even
        // though the fields are declared longitude first.
        double latitude = Double.parseDouble(amapLat);
        double longitude = Double.parseDouble(amapLng);
        LatLng latLng = new LatLng(latitude, longitude);
        return latLng;

    }
}
