/*
 * Describes one car as a map marker: its identity, pricing, charge level, two coordinate pairs,
 * heading and status, all filled through plain accessors. It implements ClusterItem by turning the
 * Baidu coordinate pair into an AMap LatLng in getPosition, so where the marker goes depends only
 * on baiduLat and baiduLng. clone builds a fresh bean that carries only the vin and leaves every
 * other field at its default.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.module.trip.model.cluster.ClusterItem;

import java.io.Serializable;

/**
 * Cloneable is declared, but the overriding clone never calls super.clone, so the copy is made by
 * hand in that method.
 */
public class CarMapResBean implements ClusterItem, Serializable, Cloneable {

    private int areaCode;
    /**
     * Range, prices, mileage and distance are all Strings, so any arithmetic or sorting on them
     * needs parsing by the caller. Nothing here checks their format.
     */
    private String endurance;    //续航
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
     * The only field that clone copies.
     */
    private String vin;
    private String numberPlate;
    /**
     * Plate colour is an integer code that is stored and returned unchanged.
     */
    private int numberPlateColor;
    private int vehicleModelsId;    //车型id
    private int vehicleGroupId;
    private int areaId;
    private String gprsId; //设备号
    private String registerDate;
    private String terminalCode;  //设备id
    private String cardNum;
    private String img;
    private String remark;
    /**
     * Status code stored as given; no accessor here interprets it.
     */
    private int state;  //车辆状态
    private String pileId;
    /**
     * Held as an int here, while ChangeRentCarResBean uses a String for its electricity value.
     */
    private int electricity;  //剩余电量
    private String mileage;
    /**
     * This GPS pair is exposed only through its accessors; getPosition ignores it.
     */
    private double lng;  //gps坐标
    private double lat;
    private String vehicleColor;
    private String distance;
    /**
     * This is the pair that getPosition uses. If it is left at 0.0, the marker position is
     * latitude 0, longitude 0.
     */
    private double baiduLng;  //百度坐标
    private double baiduLat;
    private String lastReportTime; //最近一次上报时间
    private String address; //显示车辆地址
    /**
     * The heading is stored as any float, with no range check.
     */
    private float gpsAngle;
    private String reViewValue;

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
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

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public int getNumberPlateColor() {
        return numberPlateColor;
    }

    public void setNumberPlateColor(int numberPlateColor) {
        this.numberPlateColor = numberPlateColor;
    }

    public int getVehicleModelsId() {
        return vehicleModelsId;
    }

    public void setVehicleModelsId(int vehicleModelsId) {
        this.vehicleModelsId = vehicleModelsId;
    }

    public int getVehicleGroupId() {
        return vehicleGroupId;
    }

    public void setVehicleGroupId(int vehicleGroupId) {
        this.vehicleGroupId = vehicleGroupId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getGprsId() {
        return gprsId;
    }

    public void setGprsId(String gprsId) {
        this.gprsId = gprsId;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPileId() {
        return pileId;
    }

    public void setPileId(String pileId) {
        this.pileId = pileId;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getBaiduLng() {
        return baiduLng;
    }

    public void setBaiduLng(double baiduLng) {
        this.baiduLng = baiduLng;
    }

    public double getBaiduLat() {
        return baiduLat;
    }

    public void setBaiduLat(double baiduLat) {
        this.baiduLat = baiduLat;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLastReportTime() {
        return lastReportTime;
    }

    public void setLastReportTime(String lastReportTime) {
        this.lastReportTime = lastReportTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getReViewValue() {
        return reViewValue;
    }

    public void setReViewValue(String reViewValue) {
        this.reViewValue = reViewValue;
    }

    public void setGpsAngle(float gpsAngle) {
        this.gpsAngle = gpsAngle;
    }

    public float getGpsAngle() {

        return gpsAngle;
    }

    /**
     * Builds a new LatLng on every call, latitude first: baiduLat 31.2 and baiduLng 121.5 give
     * LatLng(31.2, 121.5). Nothing is cached, so repeated calls return distinct objects.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(baiduLat, baiduLng);
    }

    /**
     * Protected, so only code in this package or in subclasses can call it. It cannot actually
     * throw the declared CloneNotSupportedException, because it never reaches Object.clone.
     */
    @Override
    protected CarMapResBean clone() throws CloneNotSupportedException {
        // A fresh instance rather than a field copy: numeric fields start at 0 and strings at
        // null.
        CarMapResBean carMapResBean = new CarMapResBean();
        // Because only vin is copied, a clone keeps the car's identity but not its position,
        // prices or status. Placed on a map, it would sit at latitude 0, longitude 0.
        carMapResBean.setVin(this.getVin());
        return carMapResBean;
    }
}
