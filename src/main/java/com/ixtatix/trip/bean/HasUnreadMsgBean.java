/*
 * Wraps a single int status with a getter and setter.
 */
package com.ixtatix.trip.bean;

/**
 * 是否有未读消息
 */

public class HasUnreadMsgBean {

    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
