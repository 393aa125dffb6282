/*
 * Holds one order's detail as a tree of plain Serializable data objects. The outer bean owns five
 * sections, each a static nested class whose getters and setters only store and return references.
 * No method computes, validates or converts anything, so every amount, time and distance stays
 * exactly as the caller set it, most of them as text. Because every nested type is static and
 * Serializable, the whole tree can go through Java serialization as one object graph, provided the
 * List implementations put into it are serializable too. Fields left unset read back as null, or
 * as zero for the int, long and float ones.
 */
package com.ixtatix.trip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Each section field starts as null and stays null until its setter runs, so code reading a detail
 * must check a section before reaching into it; no section is created lazily.
 */
public class OrderDetailBean implements Serializable {

    /**
     * 行程信息
     */
    private Tour tour;

    /**
     * 费用信息
     */
    private FeeInfo feeInfo;

    /**
     * 车辆信息
     */
    private VehicleInfo vehicleInfo;

    /**
     * 账单费用信息
     */
    private ChargingInfo chargingInfo;

    /**
     * 支付信息
     */
    private PayInfoList payInfoList;

    /**
     * Returns the single PayInfoList section object, which has nothing to do with
     * ChargingInfo.getPayInfoList, a list of key/value rows; the shared name does not link them.
     */
    public PayInfoList getPayInfoList() {
        return payInfoList;
    }

    /**
     * Stores the given reference as is, so later changes to that object show through this bean;
     * null is accepted and simply empties the section.
     */
    public void setPayInfoList(PayInfoList payInfoList) {
        this.payInfoList = payInfoList;
    }

    public Tour getTour() {
        return tour;
    }

    public void setTour(Tour tour) {
        this.tour = tour;
    }


    public FeeInfo getFeeInfo() {
        return feeInfo;
    }

    public void setFeeInfo(FeeInfo feeInfo) {
        this.feeInfo = feeInfo;
    }

    public ChargingInfo getChargingInfo() {
        return chargingInfo;
    }

    /**
     * Replaces the whole bill section at once; nothing from the previous ChargingInfo is merged
     * into the new one.
     */
    public void setChargingInfo(ChargingInfo chargingInfo) {
        this.chargingInfo = chargingInfo;
    }

    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(VehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    /**
     * Flat record of one trip with no rules across its fields. Times and mileage are strings,
     * while status, feeType, timeTotal and chargeActual are primitives that start at zero, so an
     * unset status cannot be told apart from a status of 0.
     */
    public static class Tour implements Serializable{

        private String gmtCreate;
        /**
         * Independent of FeeInfo.feeType: setting one never updates the other, so a caller that
         * needs both must set both.
         */
        private int feeType;
        private String code;
        /**
         * Kept apart from statusName; nothing here derives the name from the number, so the two
         * can disagree if only one is set.
         */
        private int status;
        private String statusName;
        private String cancelTime;
        private String vehicleNumberplate;
        private String vehicleModelName;
        private String chargeBeginTime;
        private String chargeFinishTime;
        private String useVehicleTime;
        private String mileageTotal;
        /**
         * Text form of the duration kept beside the numeric timeTotal; neither setter updates the
         * other, so setTimeTotal(90) leaves this string as it was, or null if it was never set.
         */
        private String timeTotalStr;
        private long timeTotal;
        private String vehicleBeginPoint;
        private String vehicleEndPoint;
        /**
         * Stored as a float, unlike the String field of the same name in PayInfoList; a float
         * keeps about seven significant digits, so 12345.67 is held as the nearest float,
         * 12345.669921875.
         */
        private float chargeActual;
        private String vehicleNumberplateColor;

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public int getFeeType() {
            return feeType;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }


        public String getVehicleNumberplate() {
            return vehicleNumberplate;
        }

        public void setVehicleNumberplate(String vehicleNumberplate) {
            this.vehicleNumberplate = vehicleNumberplate;
        }

        public String getVehicleModelName() {
            return vehicleModelName;
        }

        public void setVehicleModelName(String vehicleModelName) {
            this.vehicleModelName = vehicleModelName;
        }

        public String getChargeBeginTime() {
            return chargeBeginTime;
        }

        public void setChargeBeginTime(String chargeBeginTime) {
            this.chargeBeginTime = chargeBeginTime;
        }

        public String getChargeFinishTime() {
            return chargeFinishTime;
        }

        public void setChargeFinishTime(String chargeFinishTime) {
            this.chargeFinishTime = chargeFinishTime;
        }

        public String getUseVehicleTime() {
            return useVehicleTime;
        }

        public void setUseVehicleTime(String useVehicleTime) {
            this.useVehicleTime = useVehicleTime;
        }

        public String getMileageTotal() {
            return mileageTotal;
        }

        public void setMileageTotal(String mileageTotal) {
            this.mileageTotal = mileageTotal;
        }

        public String getTimeTotalStr() {
            return timeTotalStr;
        }

        public void setTimeTotalStr(String timeTotalStr) {
            this.timeTotalStr = timeTotalStr;
        }

        public long getTimeTotal() {
            return timeTotal;
        }

        /**
         * Accepts any long, negative values included, and converts no units, so whoever fills and
         * reads this field must agree on the unit.
         */
        public void setTimeTotal(long timeTotal) {
            this.timeTotal = timeTotal;
        }

        public String getVehicleBeginPoint() {
            return vehicleBeginPoint;
        }

        public void setVehicleBeginPoint(String vehicleBeginPoint) {
            this.vehicleBeginPoint = vehicleBeginPoint;
        }

        public String getVehicleEndPoint() {
            return vehicleEndPoint;
        }

        public void setVehicleEndPoint(String vehicleEndPoint) {
            this.vehicleEndPoint = vehicleEndPoint;
        }

        public float getChargeActual() {
            return chargeActual;
        }

        public void setChargeActual(float chargeActual) {
            this.chargeActual = chargeActual;
        }

        public String getVehicleNumberplateColor() {
            return vehicleNumberplateColor;
        }

        public void setVehicleNumberplateColor(String vehicleNumberplateColor) {
            this.vehicleNumberplateColor = vehicleNumberplateColor;
        }
    }


    /**
     * Bill section with two fee strings and three lists. The lists are held by reference as
     * supplied, so a caller that later clears or edits its list changes this object too, and a
     * null list stays null rather than becoming empty.
     */
    public static class ChargingInfo implements Serializable{
        private String baseFee;
        private String discountFee;
        /**
         * ExtraListBean has the same key/value shape as PayListBean but is a distinct class, so a
         * List<PayListBean> cannot be assigned here without converting each entry.
         */
        private List<ExtraListBean> extraList;
        /**
         * payList and payInfoList share an element type but are separate lists; nothing copies or
         * merges between them, so readers must know which one was filled.
         */
        private List<PayListBean> payList;
        private List<PayListBean> payInfoList;

        public List<PayListBean> getPayInfoList() {
            return payInfoList;
        }

        public void setPayInfoList(List<PayListBean> payInfoList) {
            this.payInfoList = payInfoList;
        }

        public List<PayListBean> getPayList() {
            return payList;
        }

        public void setPayList(List<PayListBean> payList) {
            this.payList = payList;
        }

        public List<ExtraListBean> getExtraList() {
            return extraList;
        }

        public void setExtraList(List<ExtraListBean> extraList) {
            this.extraList = extraList;
        }

        public String getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(String discountFee) {
            this.discountFee = discountFee;
        }

        public String getBaseFee() {
            return baseFee;
        }

        public void setBaseFee(String baseFee) {
            this.baseFee = baseFee;
        }

        /**
         * Key/value pair with no check on either string; a list of these keeps duplicate keys side
         * by side, as List allows.
         */
        public static class ExtraListBean implements Serializable{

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

        /**
         * Same shape as ExtraListBean but not related to it by inheritance, so code that handles
         * both needs separate paths or a conversion step.
         */
        public static class PayListBean implements Serializable{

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

    public static class VehicleInfo implements Serializable{
        private String vehicleImage;

        private String[] properties;

        public String getVehicleImage() {
            return vehicleImage;
        }

        public void setVehicleImage(String vehicleImage) {
            this.vehicleImage = vehicleImage;
        }

        /**
         * Returns the stored array itself, not a copy, so writing into the returned array changes
         * this bean; null comes back if nothing was set, and an empty array is distinct from null.
         */
        public String[] getProperties() {
            return properties;
        }

        /**
         * Keeps the caller's array, so element order stays exactly as passed and later writes by
         * the caller show through.
         */
        public void setProperties(String[] properties) {
            this.properties = properties;
        }
    }

    /**
     * One payment breakdown made of six scalar amounts kept as strings, with no sum check. For
     * example, payable "10.00" with couponMoney "3.00" and balanceMoney "2.00" is stored
     * unchanged, even with the other fields null.
     */
    public static class PayInfoList implements Serializable{

        private String payable;
        /**
         * Text, unlike the float field of the same name in Tour; nothing keeps the two in step or
         * converts between them.
         */
        private String chargeActual;
        private String couponMoney;
        private String balanceMoney;
        private String alipayMoney;
        private String weixinMoney;

        public String getPayable() {
            return payable;
        }

        public void setPayable(String payable) {
            this.payable = payable;
        }

        public String getChargeActual() {
            return chargeActual;
        }

        public void setChargeActual(String chargeActual) {
            this.chargeActual = chargeActual;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getBalanceMoney() {
            return balanceMoney;
        }

        public void setBalanceMoney(String balanceMoney) {
            this.balanceMoney = balanceMoney;
        }

        public String getAlipayMoney() {
            return alipayMoney;
        }

        public void setAlipayMoney(String alipayMoney) {
            this.alipayMoney = alipayMoney;
        }

        public String getWeixinMoney() {
            return weixinMoney;
        }

        public void setWeixinMoney(String weixinMoney) {
            this.weixinMoney = weixinMoney;
        }
    }

    /**
     * Pricing section made of one int feeType, many amount and quantity strings, and a list of
     * extra-charge rows. Every field is independent, so feeTotal is whatever was set and is never
     * recomputed from the base, discount or extra values.
     */
    public static class FeeInfo implements Serializable{

        private int feeType;
        private String baseExtraFee;
        private String baseFee;
        private String discountFee;
        /**
         * Quantities kept as text next to their fee strings; nothing here multiplies them by
         * mileageUnitPrice or minuteUnitPrice.
         */
        private String baseMileage;
        private String baseMinute;
        private String baseMileageFee;
        private String baseMinuteFee;
        private String discountMileageFee;
        private String discountMinuteFee;
        private String basePriceStatingFee;
        private String discountPriceStatingFee;

        private String pactDesc;
        private String pactPrice;
        private String pactName;
        /**
         * pactType is a String while feeType is an int, so checks against pactType must compare
         * strings, for example equals("1"), and not numbers.
         */
        private String pactType;
        private String mileageUnitPrice;
        private String minuteUnitPrice;

        /**
         * Rows for extra charges; this is null until setExtraDetail runs, so iterate only after a
         * null check.
         */
        private List<ExtraDetailBean> extraDetail;

        private String feeTotal;

        public String getMinuteUnitPrice() {
            return minuteUnitPrice;
        }

        public void setMinuteUnitPrice(String minuteUnitPrice) {
            this.minuteUnitPrice = minuteUnitPrice;
        }

        public String getMileageUnitPrice() {
            return mileageUnitPrice;
        }

        public void setMileageUnitPrice(String mileageUnitPrice) {
            this.mileageUnitPrice = mileageUnitPrice;
        }

        public String getPactDesc() {
            return pactDesc;
        }

        public void setPactDesc(String pactDesc) {
            this.pactDesc = pactDesc;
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

        /**
         * Returns the stored list reference, so adding or removing rows through the result changes
         * this FeeInfo.
         */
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

        public int getFeeType() {
            return feeType;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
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

        public String getFeeTotal() {
            return feeTotal;
        }

        public void setFeeTotal(String feeTotal) {
            this.feeTotal = feeTotal;
        }


        /**
         * One extra-charge row whose six fields are all text, including hours and extraDays, so
         * any arithmetic such as unit price times days must first parse them and handle null or
         * non-numeric values itself.
         */
        public static class ExtraDetailBean implements Serializable{

            private String extraName;
            private String extraType;
            private String extraUnitPrice;
            /**
             * hours and extraDays are separate fields; setting one leaves the other untouched.
             */
            private String hours;
            private String extraPrice;
            private String extraDays;

            public String getExtraType() {
                return extraType;
            }

            public void setExtraType(String extraType) {
                this.extraType = extraType;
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

            public String getExtraUnitPrice() {
                return extraUnitPrice;
            }

            public void setExtraUnitPrice(String extraUnitPrice) {
                this.extraUnitPrice = extraUnitPrice;
            }

            public String getExtraName() {
                return extraName;
            }

            public void setExtraName(String extraName) {
                this.extraName = extraName;
            }

            public String getExtraPrice() {
                return extraPrice;
            }

            /**
             * Stores the price text as given; it is not derived from extraUnitPrice, hours or
             * extraDays.
             */
            public void setExtraPrice(String extraPrice) {
                this.extraPrice = extraPrice;
            }
        }
    }
}
