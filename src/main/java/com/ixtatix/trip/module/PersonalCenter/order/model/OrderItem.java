/*
 * Serializable record of one order. endDate and feeDate are typed Object, so readers must check or
 * cast them; OrderTripView reads isSettlement, leaseCost and leaseNum from it.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;

public class OrderItem implements Serializable {
    public String beginDate;
    public Object endDate;
    public int feeStatus;
    public Object feeDate;
    public double leaseCost;
    public String leaseNum;
    public long leaseTime;
    public String updateDate;
    public String orderId;
    public String orderNum;
    public int isSettlement;
}
