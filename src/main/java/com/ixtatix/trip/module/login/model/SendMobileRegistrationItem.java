/*
 * Serializable request carrying a cmd number, mobile, code, device code and an int area id, all
 * set by its only constructor.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class SendMobileRegistrationItem   implements Serializable{

    public int cmd;
    public String mobile;
    public String code;
    public String deviceCode;
    public int areaId;

    public SendMobileRegistrationItem(int cmd, String mobile, String code, String deviceCode, int areaId) {
        this.cmd = cmd;
        this.mobile = mobile;
        this.code = code;
        this.deviceCode = deviceCode;
        this.areaId = areaId;
    }
}
