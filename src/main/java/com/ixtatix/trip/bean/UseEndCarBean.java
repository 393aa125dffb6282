/*
 * Holds end-of-use figures such as mileage, times and several prices, all as strings, plus a trip
 * id.
 */
package com.ixtatix.trip.bean;

/**
 * @功能: 结束用车（单车密码关闭）
 */

public class UseEndCarBean {

    public String mileage;
    public String overstepKm;
    public String basicPrice;
    public String times;
    public String basicDiscountPrice;
    public String activityDiscountPrice;
    public String overstepTime;
    //行程Id
    public String trouId;
}
