/*
 * Holds one usable coupon as listed in the coupon picker, and is Serializable so it can be put in
 * a Bundle or Intent. couponType decides which group of money fields the adapter reads for
 * display.
 */
package com.ixtatix.trip.module.PersonalCenter.money.order.coupon;

import java.io.Serializable;

public class CouponSelectData implements Serializable {
    
    /**
     * Values of couponType: 1 uses fullMoney and minusMoney, 2 uses immediatelyMoney, 3 uses
     * reabate and limitMoney, matching the switch in OrderCouponAdapter.onBindViewHolder; any
     * other value gets no money text set there.
     */
    public static final int TYPE_COUPON_MANJIAN = 1;
    public static final int TYPE_COUPON_LIJIAN = 2;
    public static final int TYPE_COUPON_SALE = 3;
    
    /**
     优惠券id
     */
    private long couponId;
    
    // =========== 优惠券基本信息 ===========
    /**
     * 优惠券类型
     */
    private int couponType = TYPE_COUPON_MANJIAN;
    /**
     * 优惠券名称
     */
    private String name;
    /**
     * 优惠券有效期
     */
    private String validTime;
    
    /**
     * 提示语句
     */
    private String hint;
    
    // =========== 优惠券类型: 满减券 ===========
    /**
     * 满多少
     */
    private float fullMoney;
    /**
     * 减多少
     */
    private float minusMoney;
    
    // =========== 优惠券类型: 立减券 ===========
    private float immediatelyMoney;
    
    // =========== 优惠券类型: 打折券 ===========
    /**
     * 打折券限额
     */
    private float limitMoney;
    /**
     * 打折券类型
     */
    private int reabateType;
    /**
     * 打折扣
     */
    private float reabate;

    /**
     * Compared with the picker's selected id to place the check mark, and saved by the dialog when
     * a row is tapped.
     */
    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    /**
     * Returns the first type constant when never set.
     */
    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public float getFullMoney() {
        return fullMoney;
    }

    public void setFullMoney(float fullMoney) {
        this.fullMoney = fullMoney;
    }

    public float getMinusMoney() {
        return minusMoney;
    }

    public void setMinusMoney(float minusMoney) {
        this.minusMoney = minusMoney;
    }

    public float getImmediatelyMoney() {
        return immediatelyMoney;
    }

    public void setImmediatelyMoney(float immediatelyMoney) {
        this.immediatelyMoney = immediatelyMoney;
    }

    public float getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(float limitMoney) {
        this.limitMoney = limitMoney;
    }

    public int getReabateType() {
        return reabateType;
    }

    public void setReabateType(int reabateType) {
        this.reabateType = reabateType;
    }

    /**
     * The adapter prints this float followed by the discount unit, so 8.5 displays as 8.5 and a
     * whole 8 as 8.0.
     */
    public float getReabate() {
        return reabate;
    }

    public void setReabate(float reabate) {
        this.reabate = reabate;
    }

    /**
     * The adapter only checks whether this is empty, to show or hide the row's expiry view; the
     * text itself is not put on screen there.
     */
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
