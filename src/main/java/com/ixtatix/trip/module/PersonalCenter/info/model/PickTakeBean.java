/*
 * Response envelope holding an integer state, a message and one page of PickTakeData.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class PickTakeBean implements Serializable{
    public int state;
    public String msg;
    public PickTakeData data;
}
