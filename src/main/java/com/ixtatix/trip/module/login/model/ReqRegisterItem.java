/*
 * Serializable registration request built in one step from a cmd number, mobile, code, device code
 * and device type. There is no no-argument constructor, so every instance starts with all five
 * fields taken from arguments.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class ReqRegisterItem implements Serializable {

    public ReqRegisterItem(int cmd, String mobile, String code, String deviceCode, int deviceType) {
        this.cmd = cmd;
        this.mobile = mobile;
        this.code = code;
        this.deviceCode = deviceCode;
        this.deviceType = deviceType;
    }

    public int cmd;
    public String mobile;
    public String code;
    public String deviceCode;
    public int deviceType;
}
