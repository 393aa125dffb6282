/*
 * Request for the available refund account types; all fields are public and start unset.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

public class ReqRefundBalanceTypeItem implements Serializable {

    public int cmd;
    public String memberId;
    public String memberCardNum;
    public int type;
}
