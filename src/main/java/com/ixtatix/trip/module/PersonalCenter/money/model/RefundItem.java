/*
 * Holds one refund record line: name, refund number and flag, all as strings.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

/*
 退款记录返回Item
 */
public class RefundItem implements Serializable {

    public String name;
    public String refundNum;
    public String flag;
}
