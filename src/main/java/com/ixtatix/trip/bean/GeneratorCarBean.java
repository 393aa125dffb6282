package com.ixtatix.trip.bean;

/**
 * The tour that a reservation created, and how long the reservation holds.
 */
public class GeneratorCarBean {

    private String tourCode;
    private String validTime;

    public String getTourCode() {
        return tourCode;
    }

    public void setTourCode(String tourCode) {
        this.tourCode = tourCode;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
