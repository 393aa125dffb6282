package com.ixtatix.trip.module.PersonalCenter.money.order.coupon;

import java.util.List;

/**
 * One page of the coupons usable for an order.
 */
public class CouponDataBean {
    private List<CouponSelectData> list;

    public List<CouponSelectData> getList() {
        return list;
    }
}
