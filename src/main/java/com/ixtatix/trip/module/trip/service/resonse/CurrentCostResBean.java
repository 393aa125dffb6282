/*
 * Exposes the fee, total mileage and drive time as public fields, with no accessors.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class CurrentCostResBean implements Serializable{

    public float fee;
    public float totalMileage;
    public int totalTime; //行驶时长
}
