/*
 * Reports the outcome of vehicle checks as nine boolean flags plus a string state. Each flag has
 * an is-getter and a setter; state has only a getter.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class FinishCarFailBean implements Serializable {
    /**
     * 是否在还车点上
     */
    private boolean alsoArea;
    /**
     * 发动机盖
     */
    private boolean boxresult;
    /**
     * 车门
     */
    private boolean fourdoor;
    /**
     * GPS
     */
    private boolean gps;
    /**
     * 车钥匙
     */
    private boolean keystatus;
    /**
     * 车灯
     */
    private boolean light;
    /**
     * 车辆离线
     */
    private boolean outLine;
    /**
     * 是否上锁
     */
    private boolean resultFlag;
    /**
     * 车辆在线
     */
    private boolean online;

    /**
     * Which car check failed when a door or rent command is refused ("3" = doors, key or lights)
     */
    private String state;

    /**
     * No setter or constructor assigns state, so it stays null unless a reflection-based mapper
     * writes the field directly.
     */
    public String getState() {
        return state;
    }

    /**
     * Getters of the boolean fields use the is prefix.
     */
    public boolean isAlsoArea() {
        return alsoArea;
    }

    public void setAlsoArea(boolean alsoArea) {
        this.alsoArea = alsoArea;
    }

    /**
     * The bean only stores each flag; what true or false means is left to whoever reads it.
     */
    public boolean isBoxresult() {
        return boxresult;
    }

    public void setBoxresult(boolean boxresult) {
        this.boxresult = boxresult;
    }

    public boolean isFourdoor() {
        return fourdoor;
    }

    public void setFourdoor(boolean fourdoor) {
        this.fourdoor = fourdoor;
    }

    public boolean isKeystatus() {
        return keystatus;
    }

    public void setKeystatus(boolean keystatus) {
        this.keystatus = keystatus;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    /**
     * outLine and online are separate fields that are set independently, so nothing here keeps
     * them opposite to each other.
     */
    public boolean isOutLine() {
        return outLine;
    }

    public void setOutLine(boolean outLine) {
        this.outLine = outLine;
    }

    public boolean isResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(boolean resultFlag) {
        this.resultFlag = resultFlag;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * gps follows the same pattern, and like every flag here it defaults to false when no value is
     * ever set.
     */
    public boolean isGps() {
        return gps;
    }

    public void setGps(boolean gps) {
        this.gps = gps;
    }
}
