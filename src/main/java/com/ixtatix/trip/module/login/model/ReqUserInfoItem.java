/*
 * Serializable request pairing a cmd number with a member id string, both supplied to its only
 * constructor.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class ReqUserInfoItem implements Serializable {
    public int cmd;
    public String memberId;

    public ReqUserInfoItem(int cmd, String memberId) {
        this.cmd = cmd;
        this.memberId = memberId;
    }
}
