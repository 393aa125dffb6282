/*
 * Holds the refund check reply: refundable amount, explanation text, and two integer codes.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

/*
 * 是否可退款返回实体
 */
public class CheckRefundItem implements Serializable {

    public double refundMoney;
    public String explain;
    public int type;
    public int state;

}
