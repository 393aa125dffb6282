/*
 * OlaPayUtil fills this class by serializing the server's map to JSON and parsing it back. For
 * that to work, the map keys must match these field names. payByWechat then reads the public
 * fields directly, and each getter returns the same value as its field.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;

/**
 * WeChat pay parameters from the server, copied one to one into a PayReq.
 */
public class PayInfoItem implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * This goes into PayReq.packageValue, so the server map must use this exact key for the round
     * trip to fill it.
     */
    public String packageValue;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
