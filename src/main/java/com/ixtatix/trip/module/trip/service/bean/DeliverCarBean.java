package com.ixtatix.trip.module.trip.service.bean;

import java.io.Serializable;

/**
 * A car delivery order (cmd 50022): its id and the plate of the car being delivered.
 */
public class DeliverCarBean implements Serializable {

    private String id;
    private String numberplate;

    public String getId() {
        return id;
    }

    public String getNumberplate() {
        return numberplate;
    }
}
