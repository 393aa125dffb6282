/*
 * Flat holder of price-related values, each a public string left null until set; no sums or
 * conversions happen here.
 */
package com.ixtatix.trip.bean;

/**
 * @功能: 专车价格
 */

public class RideCarPayBelike {

    public String LongDistanceSurcharge;
    public String payment;
    public String discount;
    public String miliage;
    public String sharingTime;
    public String waitChargeMoney;
    public String mileageUnitPrice;
    public String timeUnitPrice;
    public String resultStartingPrice;//起步价
    public String resultKMPrice;// 公里价
    public String resultlongKMPrice;// 远程价
    public String resultTimePrice;//时间单价
}
