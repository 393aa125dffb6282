/*
 * Wraps one VehicleResBean in a public field that starts out null.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class BaseVehicleResBean implements Serializable{
    public VehicleResBean vehicle;

}
