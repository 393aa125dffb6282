package com.ixtatix.trip.module.PersonalCenter.trip.model;

import java.io.Serializable;

/**
 * Serializable, so any field added here must itself be serializable or serializing a record fails.
 */
public class RentRecordItem implements Serializable {

    public String orderId;//订单编号
    public String rentNum;//租赁号
    public String scheduleNum; //调度号
    public String deliveryNum;
    public String status;

    public String numberPlate;//车牌号
    public String rentState;//租赁状态

    public double amount;//总金额
    public int type;//类型

    public long startDt;//下单时间
    public long beginDt;//开始时间，代理用车
    public long endDt;//结束  开始时间，代理用车
    public long alsoDt;//归还时间
    public long rentDt;//租赁开始时间


    public String scheduleState;

}
