package com.ixtatix.trip.module.trip.model.bean;

/**
 * The member's use-car state as the state queries answer it ("1" reserved, "3" changing car).
 */
public class StateBean {

    public String type;
}
