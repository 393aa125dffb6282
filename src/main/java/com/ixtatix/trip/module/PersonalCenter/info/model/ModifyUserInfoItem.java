/*
 * Request body that pairs a command number with the member fields to change; Gson turns it into
 * the data form parameter.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class ModifyUserInfoItem implements Serializable{
    public int cmd;
    public ModifyInfoItem member;

    public ModifyUserInfoItem(int cmd, ModifyInfoItem member) {
        this.cmd = cmd;
        this.member = member;
    }
}
