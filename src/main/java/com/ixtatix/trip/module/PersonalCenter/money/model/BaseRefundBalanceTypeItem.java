/*
 * Wraps the list of RefundBalanceTypeItem entries; null until something assigns it.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;
import java.util.List;

public class BaseRefundBalanceTypeItem implements Serializable {

    public List<RefundBalanceTypeItem> list;
}
