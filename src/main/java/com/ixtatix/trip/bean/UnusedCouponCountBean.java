package com.ixtatix.trip.bean;

/**
 * @功能: 无使用优惠券的数量
 */

public class UnusedCouponCountBean extends BaseBean {
}
