/*
 * Response wrapper; isSuccess is true only when state equals exactly 1.
 */
package com.ixtatix.trip.bean;

public class OldBaseBean {

    public int state;
    public String action;
    public String data;
    public String msg;

    public boolean isSuccess(){
        return 1 == state;
    }

}
