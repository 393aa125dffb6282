/*
 * A public-field vehicle snapshot holding three separate coordinate pairs plus charge, mileage,
 * vin and plate; nothing converts between the pairs.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class VehicleResBean implements Serializable{

    public double mileage;
    public double gdLng;
    public String vin;
    public double baiduLat;
    public double lng;
    public double gdLat;
    public double baiduLng;
    public int electricity;
    public double lat;
    public String numberPlate;
}
