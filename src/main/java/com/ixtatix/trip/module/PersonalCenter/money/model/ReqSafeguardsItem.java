/*
 * Request carrying only a command code, set by the sole constructor.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

/*
   请求保障服务金额
 */
public class ReqSafeguardsItem implements Serializable {

    public int cmd;

    public ReqSafeguardsItem(int cmd) {
        this.cmd = cmd;
    }
}
