/*
 * Carries the result of switching a rental to another car: the rental number, plate, Bluetooth id
 * and key, charge level and remaining range.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class ChangeRentCarResBean implements Serializable{

    private String rentNum;// 	租车单号
    private String numberPlate;// 	车牌号
    private String blueId;// 	蓝牙ID
    private String blueKey;// 	蓝牙KEY
    /**
     * Charge level and range arrive as Strings here, unlike the int electricity in CarMapResBean
     * and RentCarResBean, so any numeric use needs parsing.
     */
    private String electricity;//	剩余电量
    private String mileage;// 	剩余续航里程

    /**
     * All six accessor pairs are direct reads and writes with no null handling.
     */
    public String getRentNum() {
        return rentNum;
    }

    public void setRentNum(String rentNum) {
        this.rentNum = rentNum;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public String getBlueId() {
        return blueId;
    }

    public void setBlueId(String blueId) {
        this.blueId = blueId;
    }

    public String getBlueKey() {
        return blueKey;
    }

    public void setBlueKey(String blueKey) {
        this.blueKey = blueKey;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
}
