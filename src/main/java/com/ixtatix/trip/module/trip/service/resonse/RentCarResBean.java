/*
 * Carries the state of a started rental: the car, its charge and mileage, gdLat and gdLng
 * coordinates and heading, the Bluetooth key and MAC, prices and range. Everything is set and read
 * through plain accessors. toString prints only some of the fields.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class RentCarResBean implements Serializable{
    /**
     * Charge is an int and mileage is a double, but range and prices are Strings, so numeric use
     * of those needs parsing.
     */
    private int electricity;
    private String numberPlate;
    private String rentNum;
    private String rentDate;
    private String vin;
    private double mileage;
    /**
     * Coordinates default to 0.0 if the response leaves them out, and nothing distinguishes that
     * from a real position.
     */
    private double gdLat;
    private double gdLng;
    private float gpsAngle;
    /**
     * Public and also exposed through accessors, so it can be changed without going through
     * setScheduleState.
     */
    public String scheduleState;
    /**
     * The Bluetooth key and MAC are stored as plain strings with no format checks.
     */
    private String blueToothKey;
    private String blueToothMac;
    private String address;
    /**
     * orderId is kept separately from rentNum; the bean never derives one from the other.
     */
    private String orderId;

    /**
     * 每分钟单价
     */
    private String stepPrice;
    /**
     * 每公里价格
     */
    private String stepPriceKm;
    /**
     * 超程
     */
    private String extraCharge;
    /**
     * Range, like the three price fields, is held as text.
     */
    private String endurance;     //续航里程

    public String getBlueToothMac() {
        return blueToothMac;
    }

    public void setBlueToothMac(String blueToothMac) {
        this.blueToothMac = blueToothMac;
    }

    public String getBlueToothKey() {
        return blueToothKey;
    }

    public void setBlueToothKey(String blueToothKey) {
        this.blueToothKey = blueToothKey;
    }

    public String getStepPrice() {
        return stepPrice;
    }

    public void setStepPrice(String stepPrice) {
        this.stepPrice = stepPrice;
    }

    public String getStepPriceKm() {
        return stepPriceKm;
    }

    public void setStepPriceKm(String stepPriceKm) {
        this.stepPriceKm = stepPriceKm;
    }

    public String getExtraCharge() {
        return extraCharge;
    }

    public void setExtraCharge(String extraCharge) {
        this.extraCharge = extraCharge;
    }

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getScheduleState() {
        return scheduleState;
    }

    public void setScheduleState(String scheduleState) {
        this.scheduleState = scheduleState;
    }

    public double getGdLat() {
        return gdLat;
    }

    public void setGdLat(double gdLat) {
        this.gdLat = gdLat;
    }

    public double getGdLng() {
        return gdLng;
    }

    public void setGdLng(double gdLng) {
        this.gdLng = gdLng;
    }


    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Returns the heading exactly as stored; the setter accepts any float.
     */
    public float getGpsAngle() {
        return gpsAngle;
    }

    public void setGpsAngle(float gpsAngle) {
        this.gpsAngle = gpsAngle;
    }

    public String getRentDate() {
        return rentDate;
    }

    public void setRentDate(String rentDate) {
        this.rentDate = rentDate;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public String getRentNum() {
        return rentNum;
    }

    public void setRentNum(String rentNum) {
        this.rentNum = rentNum;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    /**
     * Lists only electricity, plate, rental number and date, vin, mileage, coordinates, heading
     * and scheduleState. The Bluetooth values, address, order id, prices and range are left out of
     * the string.
     */
    @Override
    public String toString() {
        return "RentCarResBean{" +
                "electricity=" + electricity +
                ", numberPlate='" + numberPlate + '\'' +
                ", rentNum='" + rentNum + '\'' +
                ", rentDate='" + rentDate + '\'' +
                ", vin='" + vin + '\'' +
                ", mileage=" + mileage +
                ", gdLat=" + gdLat +
                ", gdLng=" + gdLng +
                ", gpsAngle=" + gpsAngle +
                ", scheduleState='" + scheduleState + '\'' +
                '}';
    }
}
