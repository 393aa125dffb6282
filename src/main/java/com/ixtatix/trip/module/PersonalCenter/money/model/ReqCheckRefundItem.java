/*
 * Request for a refund check; its three constructors fill zero, two or all three fields.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

/*
  申请退款验证Item
 */
public class ReqCheckRefundItem implements Serializable {

    public int cmd;
    public String memberID;
    public String refundNum;

    public ReqCheckRefundItem() {
    }

    /**
     * Leaves refundNum null; use the three-argument form when a refund number is needed.
     */
    public ReqCheckRefundItem(int cmd, String memberID) {
        this.cmd = cmd;
        this.memberID = memberID;
    }

    public ReqCheckRefundItem(int cmd, String memberID, String refundNum) {
        this.cmd = cmd;
        this.memberID = memberID;
        this.refundNum = refundNum;
    }
}
