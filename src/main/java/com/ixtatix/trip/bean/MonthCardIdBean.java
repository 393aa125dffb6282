/*
 * Carries only the exchange code string for a month card, with no logic.
 */
package com.ixtatix.trip.bean;

public class MonthCardIdBean {
    /**
     * 兑换码
     */
    public String exchangeCode;
}
