/*
 * Mutable holder for three cancellation counts: surplus, total and current. Each is kept as the
 * String it was set with, so callers must parse it before comparing or doing arithmetic, and null
 * means it was never set.
 */
package com.ixtatix.trip.bean;

public class CancelTimeBean {
    private String surplusCancelCount;
    private String totalCancelCount;
    private String currentCancelCount;

    public String getSurplusCancelCount() {
        return surplusCancelCount;
    }

    public void setSurplusCancelCount(String surplusCancelCount) {
        this.surplusCancelCount = surplusCancelCount;
    }

    public String getTotalCancelCount() {
        return totalCancelCount;
    }

    public void setTotalCancelCount(String totalCancelCount) {
        this.totalCancelCount = totalCancelCount;
    }

    public String getCurrentCancelCount() {
        return currentCancelCount;
    }

    public void setCurrentCancelCount(String currentCancelCount) {
        this.currentCancelCount = currentCancelCount;
    }
}
