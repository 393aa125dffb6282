/*
 * Carries one car's details and, nested as ChargingRule, its tour's prices. Both classes are
 * Serializable, so a whole CarDetailBean, with its properties list and rule, can be serialized
 * together. Coordinates and prices stay as strings, so callers parse them before doing arithmetic
 * or placing the car on a map.
 */
package com.ixtatix.trip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A car as the tour API describes it: position (lat/lng as text), plate, model, charge level,
 * range, place and the charging rule of its tour.
 */
public class CarDetailBean implements Serializable {

    private String vehicleModelId;
    /**
     * Latitude and longitude are text and must be parsed before use on a map.
     */
    private String lat;
    private String lng;
    private String vehicleImage;
    /**
     * The accessors are named isIsNEV and setIsNEV, so accessor-based mappers such as fastjson see
     * a property called isNEV, which matches the field.
     */
    private boolean isNEV;
    private String nowAddress;
    private String optScopeId;
    /**
     * electricity and endurance are ints, so a missing value reads as 0, never null.
     */
    private int electricity;
    private int endurance;
    private String numberPlate;
    private String vehicleModel;
    private String vin;
    /**
     * The getter returns the stored list itself, so changes made through it alter this bean; the
     * list is null until it is set.
     */
    private List<String> properties;
    /**
     * ChargingRule must stay Serializable too. Otherwise serializing a CarDetailBean that holds a
     * rule fails with NotSerializableException.
     */
    private ChargingRule chargingRule;

    public String getVehicleModelId() {
        return vehicleModelId;
    }

    public void setVehicleModelId(String vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public void setVehicleImage(String vehicleImage) {
        this.vehicleImage = vehicleImage;
    }

    public boolean isIsNEV() {
        return isNEV;
    }

    public void setIsNEV(boolean isNEV) {
        this.isNEV = isNEV;
    }

    public String getNowAddress() {
        return nowAddress;
    }

    public void setNowAddress(String nowAddress) {
        this.nowAddress = nowAddress;
    }

    public String getOptScopeId() {
        return optScopeId;
    }

    public void setOptScopeId(String optScopeId) {
        this.optScopeId = optScopeId;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getEndurance() {
        return endurance;
    }

    public void setEndurance(int endurance) {
        this.endurance = endurance;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public List<String> getProperties() {
        return properties;
    }

    public void setProperties(List<String> properties) {
        this.properties = properties;
    }

    public ChargingRule getChargingRule() {
        return chargingRule;
    }

    public void setChargingRule(ChargingRule chargingRule) {
        this.chargingRule = chargingRule;
    }

    /**
     * Prices of the car's tour: per kilometre, per minute, and whether they are discounted ("1").
     */
    public static class ChargingRule implements Serializable {

        /**
         * Prices are kept as received text; no arithmetic happens here.
         */
        private String kmPrice;
        private String minutePrice;
        /**
         * This is a String, not a boolean, so an absent value stays null rather than false;
         * comparing with "1".equals(...) treats null as not discounted.
         */
        private String isDiscount;

        public String getKmPrice() {
            return kmPrice;
        }

        public void setKmPrice(String kmPrice) {
            this.kmPrice = kmPrice;
        }

        public String getMinutePrice() {
            return minutePrice;
        }

        public void setMinutePrice(String minutePrice) {
            this.minutePrice = minutePrice;
        }

        public String getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(String isDiscount) {
            this.isDiscount = isDiscount;
        }
    }
}
