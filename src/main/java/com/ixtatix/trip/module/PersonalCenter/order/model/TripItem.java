/*
 * Serializable record of one trip. It holds an order number, start and end times as long values, a
 * plate, status, distance and duration strings, and a set of double price, fee and deduct fields.
 * toString writes out every field in the order it is declared.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;

public class TripItem implements Serializable {
    public String orderNum;
    public long startDt;
    public long endDt;
    public int type;
    public String numberPlate;
    public int status;
    public String drivingMileage;
    public String drivingTime;
    public double amouont;
    public double fee_pickUpTime;
    public double deduct_pickUpTime;
    public double fee_pickUpKm;
    public double deduct_pickUpKm;
    public double price_km;
    public double fee_km;
    public double price_time;
    public double fee_time;
    public double deduct_time;
    public double deduct_km;
    public double basicRent;
    public boolean isSuggest;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not, so a null orderNum
        // prints as orderNum='null'. For example, orderNum "A1" with every other field left at its
        // default gives TripItem{orderNum='A1', startDt=0, endDt=0, type=0, numberPlate='null',
        // ... isSuggest=false}.
        return "TripItem{" +
                "orderNum='" + orderNum + '\'' +
                ", startDt=" + startDt +
                ", endDt=" + endDt +
                ", type=" + type +
                ", numberPlate='" + numberPlate + '\'' +
                ", status=" + status +
                ", drivingMileage='" + drivingMileage + '\'' +
                ", drivingTime='" + drivingTime + '\'' +
                ", amouont=" + amouont +
                ", fee_pickUpTime=" + fee_pickUpTime +
                ", deduct_pickUpTime=" + deduct_pickUpTime +
                ", fee_pickUpKm=" + fee_pickUpKm +
                ", deduct_pickUpKm=" + deduct_pickUpKm +
                ", price_km=" + price_km +
                ", fee_km=" + fee_km +
                ", price_time=" + price_time +
                ", fee_time=" + fee_time +
                ", deduct_time=" + deduct_time +
                ", deduct_km=" + deduct_km +
                ", basicRent=" + basicRent +
                ", isSuggest=" + isSuggest +
                '}';
    }
}
