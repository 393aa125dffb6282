/*
 * Serializable record of one area: an int code, a name, coordinates kept as strings, a remark, and
 * the head and headPhone strings.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class AreaItem implements Serializable{

    public int areaCode;
    public String areaName;
    public String lat;
    public String lng;
    public String remark;

   public String head;
    public String headPhone;

}
