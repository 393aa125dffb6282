/*
 * Request body holding a command code and member id, both set at construction but still publicly
 * writable.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

/*
  请求会员个人信息Item
 */
public class ReqAccountItem implements Serializable {

    public int cmd;
    public String memberId;

    public ReqAccountItem(int cmd, String memberId) {
        this.cmd = cmd;
        this.memberId = memberId;
    }
}
