/*
 * Serializable request pairing a cmd number with an apkType number, both set by its constructor.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class ReqUpGradeItem implements Serializable {
    public int cmd;
    public int apkType;

    public ReqUpGradeItem(int cmd, int apkType) {
        this.cmd = cmd;
        this.apkType = apkType;
    }
}
