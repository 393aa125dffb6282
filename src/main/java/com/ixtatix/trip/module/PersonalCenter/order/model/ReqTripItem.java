/*
 * Serializable trip request. Its only constructor takes all four fields, so no instance can be
 * built with them unset.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;

public class ReqTripItem implements Serializable {
    public int cmd;
    public String memberId;
    public String orderNum;
    public int type;

    public ReqTripItem(int cmd, String memberId, String orderNum, int type) {
        this.cmd = cmd;
        this.memberId = memberId;
        this.orderNum = orderNum;
        this.type = type;
    }
}
