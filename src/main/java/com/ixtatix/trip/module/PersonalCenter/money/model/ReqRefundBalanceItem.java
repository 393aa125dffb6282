/*
 * Request for a balance refund: command, member, card, type codes, amount and target account.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

public class ReqRefundBalanceItem implements Serializable {

    public int cmd;
    public String memberId;
    public String memberCardNum;
    public int type;
    public int payType;
    public double money;
    public String account;
}
