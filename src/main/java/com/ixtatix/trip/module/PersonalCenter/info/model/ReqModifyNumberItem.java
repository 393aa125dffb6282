/*
 * Request body for changing the mobile number, holding the command, new mobile, verification code,
 * member card number and previous mobile.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class ReqModifyNumberItem implements Serializable{
    public int cmd;
    public String mobile;
    public String memberCardNum;
    public String code;
    public String oldMobile;

    /**
     * The argument order differs from the field order: code comes before memberCardNum, and
     * callers must pass them that way.
     */
    public ReqModifyNumberItem(int cmd, String mobile, String code, String memberCardNum,String oldMobile) {
        this.cmd = cmd;
        this.mobile = mobile;
        this.code = code;
        this.memberCardNum = memberCardNum;
        this.oldMobile = oldMobile;
    }
}
