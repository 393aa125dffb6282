/*
 * Serializable bag of public fields, mostly strings, for identity and driving licence data plus
 * the ints type, cmd and modifyState; nothing here checks or fills them.
 */
package com.ixtatix.trip.module.identification.model;

import java.io.Serializable;

public class LicenseItem implements Serializable {
    public String name;

    public String sex;

    public String nation;

    public String idNumber;

    public String address;

    public String idIssue;

    public String idEffectiveDate;

    public String idExpireDate;

    public String driverNo;

    public String driverPeriod;

    public String driverCarType;

    public String driverEffectiveDate;

    public String driverIssueDate;

    // 有效期限
    public String timelimit;

    // 出生年月
    public String birthday;

    public String imgIdHead;

    /**
     * The int fields default to 0 when never set.
     */
    public int type;

    // 请求的 Cmd
    public int cmd;

    public int modifyState;

    public String vName;
}
