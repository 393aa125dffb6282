package com.ixtatix.trip.bean;

import java.io.Serializable;

/**
 * @功能: 自驾记录的的model
 */
public class SelfDrivingOrderListModel implements Serializable {

    /**
     * No serialVersionUID is declared, so adding or removing fields changes the computed one and
     * breaks deserializing older instances.
     */
    public int id;
    public String gmtCreate;
    public String code;
    public String statusName;
    public int status;

    //#车牌号
    public String vehicleNumberplate;
    //#车辆牌照颜色（1：蓝色 2:黄色 3:绿色 4:白色 5.黑色）
    public String vehicleNumberplateColor;
    //起点
    public String vehicleBeginPoint;
    //订单开始时间
    public String chargeBeginTime;
    //#实际费用
    public String chargeActual;
    //#预估费用
    public String chargingFee;

}
