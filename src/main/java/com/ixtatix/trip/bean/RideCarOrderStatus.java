package com.ixtatix.trip.bean;

/**
 * 功能描述 ： 专车订单状态
 */

public class RideCarOrderStatus {

    /**
     * The identifier field is deliverId, unlike deliveryId in the order classes.
     */
    public String deliverId;//订单Id
    public String describe;//订单描述
    public String state;//预约单状态 0x01 - 预约中 0x02 - 使用中 0x04 - 锁车中 0x08 - 已完成 0x10 - 已取消 0x20 - 司机超时未到达
}
