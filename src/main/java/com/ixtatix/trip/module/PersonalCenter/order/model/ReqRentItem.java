/*
 * Serializable request body for rent queries. The three-argument constructor sets cmd, leaseNum
 * and memberId, and leaves state, the time range and orderId null until they are assigned.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;

public class ReqRentItem implements Serializable {
    public int cmd;
    public String memberId;
    public String leaseNum;
    public String state;
    public String startTime;
    public String endTime;
    public String orderId;

    public ReqRentItem() {
    }

    public ReqRentItem(int cmd, String leaseNum, String memberId) {
        this.cmd = cmd;
        this.leaseNum = leaseNum;
        this.memberId = memberId;
    }
}
