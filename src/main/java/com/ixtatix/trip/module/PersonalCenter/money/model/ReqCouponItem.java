/*
 * Request for a coupon list; the single constructor sets every field at once, in declared order.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

/*
  请求体验券列表Item
 */
public class ReqCouponItem implements Serializable {

    public int cmd;
    public String memberID;
    public String leaseNum;
    public double totalFee;
    public int paging;
    public int type;

    /**
     * Argument order matters: memberID comes before leaseNum, and both are Strings, so swapping
     * them still compiles.
     */
    public ReqCouponItem(int cmd, String memberID, String leaseNum, double totalFee, int paging, int type) {
        this.cmd = cmd;
        this.memberID = memberID;
        this.leaseNum = leaseNum;
        this.totalFee = totalFee;
        this.paging = paging;
        this.type = type;
    }
}
