/*
 * Request body with a command and a memberId; PersonInfoServiceImpl.getPersonInfo fills memberId
 * from the session's refresh token.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class ReqPersonInfoItem implements Serializable{
    public int cmd;
    public String memberId;

    public ReqPersonInfoItem(int cmd, String memberId) {
        this.cmd = cmd;
        this.memberId = memberId;
    }
}
