/*
 * Serializable request holding a cmd number and a type number, both set by its only constructor.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class ReqAgreementItem implements Serializable {
    public ReqAgreementItem(int cmd, int type) {
        this.cmd = cmd;
        this.type = type;
    }

    public int cmd;
    public int type;
}
