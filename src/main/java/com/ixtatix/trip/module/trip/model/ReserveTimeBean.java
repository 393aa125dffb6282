package com.ixtatix.trip.module.trip.model;

/**
 * Daily reservation-cancel counts (cmd 50030): how many cancels a day allows, and which one this
 * would be.
 */
public class ReserveTimeBean {

    private String total;
    private String cancelTime;
    private String currentCancelTime;

    public String getTotal() {
        return total;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getCurrentCancelTime() {
        return currentCancelTime;
    }
}
