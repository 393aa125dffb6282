/*
 * Serializable flat record of one coupon, made only of public fields. Times are held as long
 * values and amounts as doubles, and selected is the only boolean, starting as false.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;

public class CouponItem implements Serializable {
    public long adddatetime;
    public long consumetime;
    public String couponcode;
    public double discountorreductionvalue;
    public long distributetime;
    public int distributor;
    public long expireddate;
    public String guid;
    public int id;
    public String mainguid;
    public String name;
    public int quotastyle;
    public double quotavalue;
    public String rentorderid;
    public int status;
    public int targetu;
    public String targetv;
    public boolean selected;
}
