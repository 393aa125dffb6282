/*
 * Holds latitude and longitude as unparsed Strings.
 */
package com.ixtatix.trip.bean;

public class LocBean {

    public String lat;
    public String lng;
}
