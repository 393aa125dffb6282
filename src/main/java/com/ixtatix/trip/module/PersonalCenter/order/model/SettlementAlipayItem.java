/*
 * Serializable settlement result with three double prices and payInfo carried as a plain string.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;

public class SettlementAlipayItem implements Serializable {
    public double primaryPrice;
    public double replaceMoney;
    public double resultPrice;
    public String payInfo;
}
