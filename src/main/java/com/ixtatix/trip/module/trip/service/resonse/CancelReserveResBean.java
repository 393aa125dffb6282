package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

/**
 * Result of cancelling a reservation (cmd 50002); type is the cancel type the server answers.
 */
public class CancelReserveResBean implements Serializable{

    private String type;

    public String getType() {
        return type;
    }
}
