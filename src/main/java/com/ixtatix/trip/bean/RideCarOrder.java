/*
 * Carries the subset of order details kept after booking a car, as public string fields filled
 * from a RideCarDetailOrder.
 */
package com.ixtatix.trip.bean;

/**
 * @功能: 约车后的小车信息
 */
public class RideCarOrder {

    public String orderId;
    public String deliveryId;
    public String vehicleType;
    public String vehicleColor;
    public String numberCancels;     //  当天用户取消订单的次数
    public String timeCancels;
    public String timeCancel;
    public String chargeMoney;//应扣费用
    public String errorCode;//错误码
    public String errorCase;//错误码信息

    public String numberPlate;
    public String electricity;
    public String phoneNumber;
    public String name;
    public String pictureUrl;
    public String carGdLat;
    public String carGdLng;


    /**
     * Copies fields one by one from the detail order; carGdLat and carGdLng come from item.lat and
     * item.lng, not from the item's own carGdLat and carGdLng. A null item throws
     * NullPointerException.
     */
    public RideCarOrder(RideCarDetailOrder item) {
        deliveryId = item.deliveryId;
        orderId = item.orderId;
        numberPlate = item.numberPlate;
        electricity = item.electricity;
        phoneNumber = item.phoneNumber;
        pictureUrl = item.pictureUrl;
        name = item.name;
        carGdLat = item.lat;
        carGdLng = item.lng;
        vehicleType = item.vehicleType;
        vehicleColor = item.vehicleColor;

        numberCancels = item.numberCancels;     //  当天用户取消订单的次数
        timeCancels = item.timeCancels;
        timeCancel = item.timeCancel;
        chargeMoney = item.chargeMoney;//应扣费用
        errorCode = item.errorCode;//错误码
        errorCase = item.errorCase;//错误码信息
    }
}
