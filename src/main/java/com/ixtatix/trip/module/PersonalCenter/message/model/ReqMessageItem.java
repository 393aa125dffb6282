/*
 * Request payload that Gson turns into the "data" form field; the service fills memberId with the
 * session refresh token.
 */
package com.ixtatix.trip.module.PersonalCenter.message.model;

import java.io.Serializable;

public class ReqMessageItem implements Serializable {
    public int cmd;
    public String memberId;

    public ReqMessageItem(int cmd, String memberId) {
        this.cmd = cmd;
        this.memberId = memberId;
    }
}
