package com.ixtatix.trip.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Settlement of a designated-driver order: the total, each fee and its unit price, and the pay data
 * of a third-party payment.
 */
public class OrderSettlementDetailDjBean implements Serializable {

    private String resultPrice;
    private String fee_start;
    private String fee_long;
    private String minutes;
    private String fee_time;
    private String mileage;
    private String fee_km;
    private String fee_cancel;
    private String orderPrice;
    private String replaceMoney;
    private String timeStartsUnitPrice;
    private String longDistanceSurcharge;
    private String timeUnitPrice;
    private String mileageStartsUnitPrice;

    /** Alipay order string of the payment (pay type 4). */
    public String payStr;
    /** WeChat pay parameters of the payment (pay type 3). */
    public Map<String, String> resultMap;

    public String getResultPrice() {
        return resultPrice;
    }

    public String getFee_start() {
        return fee_start;
    }

    public String getFee_long() {
        return fee_long;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getFee_time() {
        return fee_time;
    }

    public String getMileage() {
        return mileage;
    }

    public String getFee_km() {
        return fee_km;
    }

    public String getFee_cancel() {
        return fee_cancel;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getReplaceMoney() {
        return replaceMoney;
    }

    public String getTimeStartsUnitPrice() {
        return timeStartsUnitPrice;
    }

    public String getLongDistanceSurcharge() {
        return longDistanceSurcharge;
    }

    public String getTimeUnitPrice() {
        return timeUnitPrice;
    }

    public String getMileageStartsUnitPrice() {
        return mileageStartsUnitPrice;
    }
}
