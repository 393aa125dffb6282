/*
 * Describes a car reservation: its timing, the reserved car and its position, the Bluetooth id and
 * key, and prices. Most fields are public and also have accessors, so they can be written either
 * way. endurance and the three price fields are private and can be reached only through their
 * accessors.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class ReserveResBean implements Serializable{

    /**
     * scheduleTime is an int, while endScheduleTime and scheduleDate are Strings, so comparing
     * them needs conversion by the caller.
     */
    public int scheduleTime;
    public String endScheduleTime;
    /**
     * A public String field. Its getter further down is declared to return Object, so typed
     * callers must cast the result to String.
     */
    public String blueKey;
    public String address;
    public int electricity;
    /**
     * Unlike its neighbours, this field is private, so only setEndurance or a field-level mapper
     * can assign it.
     */
    private String endurance;
    public String type;
    public String numberPlate;
    /**
     * The gd coordinates default to 0.0 when absent, the same as a real zero position.
     */
    public double gdLng;
    public String blueId;
    public String scheduleDate;
    public double gdLat;
    public String vin;
    public String scheduleId;
    /**
     * Mileage is text here, unlike the double in RentCarResBean and the int in RentRecordResBean.
     */
    public String mileage;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The setter takes a String, matching the field type.
     */
    public void setBlueKey(String blueKey) {
        this.blueKey = blueKey;
    }

    public String getBlueId() {
        return blueId;
    }

    public void setBlueId(String blueId) {
        this.blueId = blueId;
    }

    public int getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(int scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public String getEndScheduleTime() {
        return endScheduleTime;
    }

    public void setEndScheduleTime(String endScheduleTime) {
        this.endScheduleTime = endScheduleTime;
    }

    /**
     * Declared as Object although the field is a String. It returns the same reference, or null if
     * the key was never set.
     */
    public Object getBlueKey() {
        return blueKey;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public double getGdLng() {
        return gdLng;
    }

    public void setGdLng(double gdLng) {
        this.gdLng = gdLng;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public double getGdLat() {
        return gdLat;
    }

    public void setGdLat(double gdLat) {
        this.gdLat = gdLat;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * Covers every field except stepPrice, stepPriceKm and extraCharge. String values are quoted,
     * so a null blueKey prints as blueKey='null'.
     */
    @Override
    public String toString() {
        return "ReserveResBean{" +
                "scheduleTime=" + scheduleTime +
                ", endScheduleTime='" + endScheduleTime + '\'' +
                ", blueKey='" + blueKey + '\'' +
                ", address='" + address + '\'' +
                ", electricity=" + electricity +
                ", endurance='" + endurance + '\'' +
                ", type='" + type + '\'' +
                ", numberPlate='" + numberPlate + '\'' +
                ", gdLng=" + gdLng +
                ", blueId='" + blueId + '\'' +
                ", scheduleDate='" + scheduleDate + '\'' +
                ", gdLat=" + gdLat +
                ", vin='" + vin + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", mileage='" + mileage + '\'' +
                '}';
    }
}
