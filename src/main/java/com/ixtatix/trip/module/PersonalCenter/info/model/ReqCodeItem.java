/*
 * Request body for a verification code: command, mobile number and an isRegister flag, which
 * ModifyNumberServiceImpl.requestCode sets to 0.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class ReqCodeItem implements Serializable{
    public int cmd;
    public String mobile;
    public int isRegister;

    public ReqCodeItem(int cmd, String mobile, int isRegister) {
        this.cmd = cmd;
        this.mobile = mobile;
        this.isRegister = isRegister;
    }
}
