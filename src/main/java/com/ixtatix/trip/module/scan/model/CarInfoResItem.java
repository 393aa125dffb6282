/*
 * Serializable car record shared by the scan and search screens. The list adapters read its plate,
 * mileage, distance, electricity, address and review value; the other fields hold location,
 * registration and terminal details.
 */
package com.ixtatix.trip.module.scan.model;

import java.io.Serializable;

public class CarInfoResItem implements Serializable {

    public String pileId;
    public String cardNum;

    public float gpsAngle;

    public String address;

    public String reViewValue;

    public double baiduLng;

    public double lng;
    public double baiduLat;


    // 搜车列表
    public String numberPlate;
    public String vin;
    public int mileage;
    /**
     * VehicleAdapter shows this value in metres, and in whole kilometres above 1000.
     */
    public int distance;

    // 车信息
    public int state;
    public double lat;
    public String img;
    public String vehicleColor;
    public int numberPlateColor;
    public String registerDate;
    public String lastReportTime;

    public String remark;
    public int vehicleGroupId;
    public int areaId;
    public int electricity;
    public int vehicleModelsId;
    public String gprsId;
    public String terminalCode;

}
