/*
 * Serializable request pairing a cmd number with a mobile string, both filled by its single
 * constructor.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class ReqPicCodeItem implements Serializable{
    public int cmd;
    public String mobile;

    public ReqPicCodeItem(int cmd, String mobile) {
        this.cmd = cmd;
        this.mobile = mobile;
    }
}
