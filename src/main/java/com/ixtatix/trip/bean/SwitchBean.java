/*
 * Holds one boolean flag, reachable both as a public field and through its getter and setter.
 */
package com.ixtatix.trip.bean;

public class SwitchBean {
    public boolean useful;

    public boolean isUseful() {
        return useful;
    }

    public void setUseful(boolean useful) {
        this.useful = useful;
    }
}
