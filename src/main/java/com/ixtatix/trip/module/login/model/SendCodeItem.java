/*
 * Serializable code-request payload in which every field, cmd included, is a string. No
 * constructor sets picVcode, so it must be assigned directly.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class SendCodeItem implements Serializable{

    public String cmd;
    public String mobile;
    public String isRegister;
    public String picVcode;

    /**
     * Leaves all four fields null, for callers that fill them one at a time.
     */
    public SendCodeItem(){}

    public SendCodeItem(String cmd, String mobile, String isRegister) {
        this.cmd = cmd;
        this.mobile = mobile;
        this.isRegister = isRegister;
    }

    public SendCodeItem(String cmd, String mobile){
        this.cmd = cmd;
        this.mobile = mobile;
    }
}
