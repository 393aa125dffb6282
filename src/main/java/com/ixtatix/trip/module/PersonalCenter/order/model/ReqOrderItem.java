/*
 * Serializable request body for order queries. The no-argument constructor leaves every field at
 * zero or null. The four-argument constructor sets only cmd and the three paging numbers, so the
 * string filters stay null until the caller assigns them.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;

public class ReqOrderItem implements Serializable {
    public int cmd;
    public int paging;
    public int pageIndex;
    public int pageSize;
    public String orderId;
    public String vin;
    public String rentNum;
    public String memberId;
    public String leaseNum;
    public String state;
    public String startTime;
    public String endTime;

    public ReqOrderItem() {
    }

    public ReqOrderItem(int cmd, int paging, int pageIndex, int pageSize) {
        this.cmd = cmd;
        this.paging = paging;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
