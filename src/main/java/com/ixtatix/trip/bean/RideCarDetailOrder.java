package com.ixtatix.trip.bean;

/**
 * Every field, state and coordinates included, is a public String that stays null when absent.
 * state holds the flag values listed below as text, so parse it before any bit test.
 */
public class RideCarDetailOrder {

    public String orderId;
    public String deliveryId;
    public String slng;
    public String model;
    public String vehicleType;
    public String vehicleColor;
    public String errorCode;//错误码
    public String errorCase;//错误码信息
    public String numberCancels;   //  当天用户取消订单的次数
    public String timeCancels;
    public String payment;
    public String electricity;
    public String numberPlate;
    public String phoneNumber;
    public String name;
    public String chargeMoney;//应扣费用
    public String waitChargeMoney;//应扣等待费
    public String LongDistanceSurcharge;//应扣远距离费用
    public String pictureUrl;
    public String lat;
    public String lng;
    public String state;//订单状态 0x01 - 预约中 0x02 - 使用中 0x04 - 锁车中 0x08 - 已完成 0x10 - 已取消 0x20 - 司机超时未到达
    public String slat;
    public String dlat;//终点纬度
    public String dlng;//终点经度

    public String timeCancel;
    public String carGdLat;
    public String carGdLng;
    public String timeUnitPrice;
    public String mileageUnitPrice;
    public String timeStartsUnitPrice;
    public String mileageStartsUnitPrice;
    public String miliage;//里程  暂时拿来做里程
    public String shartime;//用时  暂时拿来做用时
    public String driverId;
    public String changeTime;//是否穿过时间段  true 和 false
}
