/*
 * Serializable settlement result shaped like SettlementAlipayItem, except that payInfo is a
 * structured PayInfoItem and it adds orderPrice, type and basicRent.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;

public class SettlementItem implements Serializable {
    public double primaryPrice;
    public double replaceMoney;
    public double resultPrice;
    public double orderPrice;
    public String type;
    public PayInfoItem payInfo;
    public double basicRent;
}
