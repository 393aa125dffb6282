/*
 * Request body carrying a command, a member id, a paging value and a status, meant to be
 * serialized as the data parameter of a service call.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class ReqCouponItem implements Serializable{
    public int cmd;
    public String memberId;
    public int paging;
    public int status;

    public ReqCouponItem(int cmd, String memberId, int paging, int status) {
        this.cmd = cmd;
        this.memberId = memberId;
        this.paging = paging;
        this.status = status;
    }
}
