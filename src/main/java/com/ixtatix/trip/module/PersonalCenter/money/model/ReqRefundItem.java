/*
 * Refund request holding the command, member, card number, a type code and the amount as text.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

public class ReqRefundItem implements Serializable {

    public int cmd;
    public String memberId;
    public String memberCardNum;
    public int type;
    public String totalFee;

    public ReqRefundItem() { }

    /**
     * Leaves totalFee null; assign it afterwards when an amount is needed.
     */
    public ReqRefundItem(int cmd, String memberId, String memberCardNum, int type) {
        this.cmd = cmd;
        this.memberId = memberId;
        this.memberCardNum = memberCardNum;
        this.type = type;
    }
}
