/*
 * Serializable request whose cmd and paging values are private and have no accessors, so they stay
 * as set at construction.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class SendAreaListItem   implements Serializable{

    private int cmd;
    private int paging;

    public SendAreaListItem(int cmd, int paging) {
        this.cmd = cmd;
        this.paging = paging;
    }
}
