/*
 * Describes one refund account option with its type code and selection flag.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

public class RefundBalanceTypeItem implements Serializable {

    public String account;
    public int type;
    public boolean isSelected;//是否被选择
}
