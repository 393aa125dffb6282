/*
 * Wraps one page of coupons together with a separately reported total count. Each Coupon carries
 * numeric codes alongside ready-made text fields, plus two sets of int constants. Nothing here
 * derives one field from another, and nothing checks a code against the constants.
 */
package com.ixtatix.trip.bean;

import java.util.List;

public class CouponData {
    /**
     * Set independently of list, so it need not equal list.size(). For example, a total of 25 can
     * arrive with a list of 10 entries.
     */
    private int total;
    private List<Coupon> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Coupon> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference; null is accepted, in which case getList returns null.
     */
    public void setList(List<Coupon> list) {
        this.list = list;
    }


    public static class Coupon {

        /**
         * STATE codes start at 0 while TYPE codes start at 1. An int field left unset therefore
         * reads 0, which equals STATE_EXPIRE_NOT but matches no TYPE constant.
         */
        public static final int STATE_EXPIRE_NOT = 0;//正常
        public static final int STATE_EXPIRE = 1;//过期
        public static final int STATE_USED = 2;//已使用

        public static final int TYPE_COUPON_MANJIAN = 1;//满减
        public static final int TYPE_COUPON_LIJIAN = 2;//立减
        public static final int TYPE_COUPON_SALE = 3;//折扣

        /**
         * Declared long, unlike the other numeric fields, so ids beyond the int range fit.
         */
        private long couponId;
        private String periodvValidity;
        private String upCoupon;
        private String downCoupon;
        /**
         * Reads 0 until set, the same number as STATE_EXPIRE_NOT; expireStr is stored separately
         * and is not derived from this field.
         */
        private int expire;
        private String expireStr;
        private String cityName;
        /**
         * Defaults to 0, which matches none of the TYPE constants 1 to 3; couponTypeStr is set on
         * its own.
         */
        private int couponType;
        private String couponTypeStr;
        private String validDayStr;
        private String validTimeStr;

        public long getCouponId() {
            return couponId;
        }

        public void setCouponId(long couponId) {
            this.couponId = couponId;
        }

        public String getPeriodvValidity() {
            return periodvValidity;
        }

        public void setPeriodvValidity(String periodvValidity) {
            this.periodvValidity = periodvValidity;
        }

        public String getUpCoupon() {
            return upCoupon;
        }

        public void setUpCoupon(String upCoupon) {
            this.upCoupon = upCoupon;
        }

        public String getDownCoupon() {
            return downCoupon;
        }

        public void setDownCoupon(String downCoupon) {
            this.downCoupon = downCoupon;
        }

        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        public String getExpireStr() {
            return expireStr;
        }

        public void setExpireStr(String expireStr) {
            this.expireStr = expireStr;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public String getCouponTypeStr() {
            return couponTypeStr;
        }

        public void setCouponTypeStr(String couponTypeStr) {
            this.couponTypeStr = couponTypeStr;
        }

        public String getValidDayStr() {
            return validDayStr;
        }

        public void setValidDayStr(String validDayStr) {
            this.validDayStr = validDayStr;
        }

        public String getValidTimeStr() {
            return validTimeStr;
        }

        public void setValidTimeStr(String validTimeStr) {
            this.validTimeStr = validTimeStr;
        }
    }
}
