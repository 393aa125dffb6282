package com.ixtatix.trip.bean;

/**
 * One line of a charging rule: its name and its value.
 */
public class OrderSettlementTipBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
