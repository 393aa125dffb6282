/*
 * A public-field record of a rental: the car, its charge, mileage as a whole number, the rental
 * date and number, and coordinates.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class RentRecordResBean implements Serializable{

    public String vin;
    public String numberPlate;
    public int electricity;
    public int mileage;
    public String rentDate;
    public String rentNum;
    public double gdLat;
    public double gdLng;
}
