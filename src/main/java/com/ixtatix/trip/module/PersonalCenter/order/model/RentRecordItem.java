/*
 * Serializable flat record of one rent entry, made only of public fields. Most values are strings,
 * including the times, mileage and leasFee; totalCost is a double, and cost, costCoupons, costTime
 * and useTime are ints.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;

public class RentRecordItem implements Serializable {
    public String rentNum;
    public String leasFee;
    public double totalCost;
    public int cost;
    public String rentState;
    public String leasVName;
    public int costCoupons;
    public String mileage;
    public String startStation;
    public String endStation;
    public int isReView;
    public int costTime;
    public String memberId;
    public String startTime;
    public String endTime;
    public int useTime;
    public String numberPlate;
}
