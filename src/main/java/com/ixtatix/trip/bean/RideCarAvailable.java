/*
 * Plain public string fields: a state, a start and end time, and coordinates.
 */
package com.ixtatix.trip.bean;

/**
 * @功能: 获取可用汽车
 */
public class RideCarAvailable {

    public String state;
    public String endTime;
    public String lng;
    public String lat;
    public String startTime;
}
