/*
 * Holds the deposit amount, a day count, the arrival date as text, and the minimum charge amount
 * as text.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

public class DepositFundItem implements Serializable {

    public double deposit;
    public int okDays;
    public String refundDate;// 退款或者充值到账日期；
    public String minChargeAmount;

}
