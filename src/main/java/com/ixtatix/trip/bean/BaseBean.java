package com.ixtatix.trip.bean;

/**
 * Envelope of every tour reply: {code, msg, action, data}. code 0 is success, -1 an expired
 * session; data holds the payload as JSON text.
 */
public class BaseBean {

    public int code;
    public String msg;
    public String action;
    public String data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
