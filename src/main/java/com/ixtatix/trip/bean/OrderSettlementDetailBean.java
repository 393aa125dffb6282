/*
 * Describes the settlement of one order as a tree of mutable value objects. The outer object holds
 * trip identifiers, a charging summary, a fee breakdown, coupon data and three top-level amounts.
 * Each nested static class only stores what its setters receive and returns it from its getters,
 * with no computation or checking. Amounts are strings throughout, so parsing and totalling belong
 * to the reading code. The nested types resemble those in OrderDetailBean1 but are separate
 * classes with different fields, so an instance of one cannot be passed where the other is
 * expected.
 */
package com.ixtatix.trip.bean;

import java.io.Serializable;
import java.util.List;

public class OrderSettlementDetailBean implements Serializable {


    /**
     * tourInfo :
     * chargingInfo : 计费列表
     * feeInfo : 租赁费
     * feeOtherInfo : 优惠券
     * balance : 余额
     * other : 其他费用
     * shouldFee :实际应支付 租金总计
     */


    private TourInfo tourInfo;
    private ChargingInfo chargingInfo;
    private FeeInfo feeInfo;
    private FeeOtherInfo feeOtherInfo;
    /**
     * balance, other and shouldFee are plain strings kept beside the nested objects; nothing here
     * ties shouldFee to the sum of the other parts.
     */
    private String balance;
    private String other;
    private String shouldFee;

    public TourInfo getTourInfo() {
        return tourInfo;
    }

    public void setTourInfo(TourInfo tourInfo) {
        this.tourInfo = tourInfo;
    }

    public ChargingInfo getChargingInfo() {
        return chargingInfo;
    }

    public void setChargingInfo(ChargingInfo chargingInfo) {
        this.chargingInfo = chargingInfo;
    }

    public FeeInfo getFeeInfo() {
        return feeInfo;
    }

    public void setFeeInfo(FeeInfo feeInfo) {
        this.feeInfo = feeInfo;
    }

    public FeeOtherInfo getFeeOtherInfo() {
        return feeOtherInfo;
    }

    public void setFeeOtherInfo(FeeOtherInfo feeOtherInfo) {
        this.feeOtherInfo = feeOtherInfo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getShouldFee() {
        return shouldFee;
    }

    public void setShouldFee(String shouldFee) {
        this.shouldFee = shouldFee;
    }


    /**
     * Identifies the trip by a date and two ids. startDate is a string, so no date parsing or
     * validation happens here.
     */
    public static class TourInfo  {

        /**
         * startDate : 日期
         * optScopeId : 运营
         * vehicleModelId : 车型
         */

        private String startDate;
        /**
         * The ids are boxed Long rather than long, so an id that was never set reads as null.
         * Auto-unboxing that null into a long throws NullPointerException.
         */
        private Long optScopeId;
        private Long vehicleModelId;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public Long getOptScopeId() {
            return optScopeId;
        }

        public void setOptScopeId(Long optScopeId) {
            this.optScopeId = optScopeId;
        }

        public Long getVehicleModelId() {
            return vehicleModelId;
        }

        public void setVehicleModelId(Long vehicleModelId) {
            this.vehicleModelId = vehicleModelId;
        }
    }

    /**
     * Holds two subtotals and two lists of key/value rows that share the ListItemBean element
     * type. Unlike the charging summary in OrderDetailBean1, it has no separate payInfoList.
     */
    public static class ChargingInfo  {
        /**
         * discountFee :租费小计中的费用
         * baseFee :租金小计
         * payList : []
         * extraList : 运营者附加费用
         */

        private String discountFee;//租费小计中的费用
        private String baseFee;//租金小计
        private List<ListItemBean> payList;
        private List<ListItemBean> extraList;

        /**
         * Returns the stored list itself, null if never set, so changes made through it alter this
         * object.
         */
        public List<ListItemBean> getPayList() {
            return payList;
        }

        public void setPayList(List<ListItemBean> payList) {
            this.payList = payList;
        }

        public List<ListItemBean> getExtraList() {
            return extraList;
        }

        public void setExtraList(List<ListItemBean> extraList) {
            this.extraList = extraList;
        }

        public String getBaseFee() {
            return baseFee;
        }

        public void setBaseFee(String baseFee) {
            this.baseFee = baseFee;
        }

        public String getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(String discountFee) {
            this.discountFee = discountFee;
        }

        /**
         * value holds display text like the sample above, which mixes digits, units and a
         * multiplication sign. Double.parseDouble on such text throws NumberFormatException, so a
         * caller wanting a number must extract it first.
         */
        public static class ListItemBean {
            /**
             * key : 单价
             * value : 2.00元*199辆
             */

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * couponUseType is a primitive int, so when it is never set it stays 0. That reads the same as
     * the no-coupon code listed above. couponId and couponFee stay null in that case.
     */
    public static class FeeOtherInfo  {
        /**
         * couponDesc : 优惠券说明
         * couponId : 优惠券id
         * couponFee : 优惠券费用
         * couponUseType : 使用优惠券类型：0 未使用优惠券，1 使用vip专享卡、2 使用优惠券
         *
         */

        private String couponDesc;
        private String couponId;
        private String couponFee;

        private int couponUseType;

        public int getCouponUseType() {
            return couponUseType;
        }

        public void setCouponUseType(int couponUseType) {
            this.couponUseType = couponUseType;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponFee() {
            return couponFee;
        }

        public void setCouponFee(String couponFee) {
            this.couponFee = couponFee;
        }
    }

    /**
     * Adds the pact fields to the base and discount items. Unlike FeeInfo in OrderDetailBean1, it
     * has no feeTotal or feeType, and pactType is a string rather than an int.
     */
    public static class FeeInfo {
        /**
         * pactType : 租车费合同类型
         * pactName : 合同名称
         * pactPrice : 合同价
         * baseFee : 租车费
         * basePriceStatingFee : 起步价
         * baseMinuteFee : 时长费
         * baseMinute : 时长
         * baseMileageFee : 里程费
         * baseMileage :里程
         * baseExtraFee :  附加费
         * discountFee : 优惠减免(小计)
         * discountMinuteFee : 时长优惠减免
         * discountPriceStatingFee : 起步套餐优惠减免
         * discountMileageFee : 里程优惠减免
         * extraDetail : []
         */

        private String pactType;
        private String pactName;
        private String pactPrice;
        private String baseFee;
        private String basePriceStatingFee;
        private String baseMinuteFee;
        private String baseMinute;
        private String baseMileageFee;
        private String baseMileage;
        private String baseExtraFee;
        private String discountFee;
        private String discountMinuteFee;
        private String discountPriceStatingFee;
        private String discountMileageFee;
        /**
         * Null until set; an empty list and null remain distinct, and the getter returns whichever
         * was stored.
         */
        private List<ExtraDetailBean> extraDetail;

        public List<ExtraDetailBean> getExtraDetail() {
            return extraDetail;
        }

        public void setExtraDetail(List<ExtraDetailBean> extraDetail) {
            this.extraDetail = extraDetail;
        }

        public String getBaseMileageFee() {
            return baseMileageFee;
        }

        public void setBaseMileageFee(String baseMileageFee) {
            this.baseMileageFee = baseMileageFee;
        }

        public String getBaseMinuteFee() {
            return baseMinuteFee;
        }

        public void setBaseMinuteFee(String baseMinuteFee) {
            this.baseMinuteFee = baseMinuteFee;
        }

        public String getDiscountMileageFee() {
            return discountMileageFee;
        }

        public void setDiscountMileageFee(String discountMileageFee) {
            this.discountMileageFee = discountMileageFee;
        }

        public String getDiscountMinuteFee() {
            return discountMinuteFee;
        }

        public void setDiscountMinuteFee(String discountMinuteFee) {
            this.discountMinuteFee = discountMinuteFee;
        }

        public String getBasePriceStatingFee() {
            return basePriceStatingFee;
        }

        public void setBasePriceStatingFee(String basePriceStatingFee) {
            this.basePriceStatingFee = basePriceStatingFee;
        }

        public String getDiscountPriceStatingFee() {
            return discountPriceStatingFee;
        }

        public void setDiscountPriceStatingFee(String discountPriceStatingFee) {
            this.discountPriceStatingFee = discountPriceStatingFee;
        }



        public String getBaseMileage() {
            return baseMileage;
        }

        public void setBaseMileage(String baseMileage) {
            this.baseMileage = baseMileage;
        }

        public String getBaseMinute() {
            return baseMinute;
        }

        public void setBaseMinute(String baseMinute) {
            this.baseMinute = baseMinute;
        }

        public String getPactType() {
            return pactType;
        }

        public void setPactType(String pactType) {
            this.pactType = pactType;
        }

        public String getPactName() {
            return pactName;
        }

        public void setPactName(String pactName) {
            this.pactName = pactName;
        }

        public String getPactPrice() {
            return pactPrice;
        }

        public void setPactPrice(String pactPrice) {
            this.pactPrice = pactPrice;
        }

        public String getBaseExtraFee() {
            return baseExtraFee;
        }

        public void setBaseExtraFee(String baseExtraFee) {
            this.baseExtraFee = baseExtraFee;
        }

        public String getBaseFee() {
            return baseFee;
        }

        public void setBaseFee(String baseFee) {
            this.baseFee = baseFee;
        }

        public String getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(String discountFee) {
            this.discountFee = discountFee;
        }

        /**
         * Has four of the six row fields in OrderDetailBean1's ExtraDetailBean, lacking
         * extraUnitPrice and extraType, so copying a row across from that class drops those
         * values.
         */
        public static class ExtraDetailBean  {
            /**
             * extraName : 后台
             * extraPrice : 小计
             * hours:时长
             * extraDays : 324
             */

            private String extraName;
            private String extraPrice;
            private String hours;
            private String extraDays;

            public String getExtraName() {
                return extraName;
            }

            public void setExtraName(String extraName) {
                this.extraName = extraName;
            }

            public String getExtraPrice() {
                return extraPrice;
            }

            public void setExtraPrice(String extraPrice) {
                this.extraPrice = extraPrice;
            }

            public String getHours() {
                return hours;
            }

            public void setHours(String hours) {
                this.hours = hours;
            }

            public String getExtraDays() {
                return extraDays;
            }

            public void setExtraDays(String extraDays) {
                this.extraDays = extraDays;
            }
        }
    }
}
