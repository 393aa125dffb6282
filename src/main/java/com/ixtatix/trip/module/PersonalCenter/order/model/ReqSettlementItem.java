/*
 * Serializable settlement request. The three-argument constructor sets cmd, leaseNum and type, and
 * leaves couponNum and guid null until they are assigned.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;

public class ReqSettlementItem implements Serializable {
    public int cmd;
    public String leaseNum;
    public String couponNum;
    public String guid;
    public int type;

    public ReqSettlementItem() {
    }

    public ReqSettlementItem(int cmd, String leaseNum, int type) {
        this.cmd = cmd;
        this.leaseNum = leaseNum;
        this.type = type;
    }
}
