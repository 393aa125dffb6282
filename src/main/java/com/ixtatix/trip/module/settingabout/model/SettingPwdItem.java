/*
 * Request payload for a password change that SettingPwdServiceImpl.changePassword turns into JSON
 * with Gson, so the public field names become the JSON keys.
 */
package com.ixtatix.trip.module.settingabout.model;

import java.io.Serializable;

public class SettingPwdItem implements Serializable {
    public int cmd;
    public String newPassword;
    /**
     * The four-argument constructor never sets this, so it stays null, and Gson leaves null fields
     * out by default.
     */
    public String oldPassword;
    public int type;
    public String memberCardNum;

    public SettingPwdItem(int cmd, String newPassword, int type, String memberCardNum) {
        this.cmd = cmd;
        this.newPassword = newPassword;
        this.type = type;
        this.memberCardNum = memberCardNum;
    }
    public SettingPwdItem() {
    }
}
