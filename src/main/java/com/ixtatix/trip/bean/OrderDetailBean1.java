/*
 * Holds the detail of one rental order as a tree of plain, mutable value objects. The outer object
 * links four nested static classes: a payment breakdown, the trip record, the fee breakdown and
 * the charging summary. Data goes in only through the setters and comes out only through the
 * getters. No method reads another field, derives a value or checks its input, so totals,
 * conversions and formatting happen in the code that reads the bean. The outer class and its four
 * linked types implement Serializable, so a filled-in tree can go through Java serialization if
 * each List it holds has a serializable implementation.
 */
package com.ixtatix.trip.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean1 implements Serializable {
    /**
     * Holds a single PayZhifuInfoData object even though the name ends in "List"; callers get one
     * object, never a collection.
     */
    private PayZhifuInfoData payInfoList;
    /**
     * Each of these three links, like payInfoList, starts as null and stays null until its setter
     * is called, so a reader must null-check before walking into the nested object.
     */
    private Tour tour;
    private FeeInfo feeInfo;
    private ChargingInfo chargingInfo;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned object
     * are seen by every holder of this bean.
     */
    public PayZhifuInfoData getPayInfoList() {
        return payInfoList;
    }

    /**
     * Replaces the link outright; nothing from the previous object is merged or kept.
     */
    public void setPayInfoList(PayZhifuInfoData payInfoList) {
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

    public void setChargingInfo(ChargingInfo chargingInfo) {
        this.chargingInfo = chargingInfo;
    }

    /**
     * Splits one order's actual charge into the sources that paid it. All five amounts are
     * strings, so summing them means parsing each one and handling null for any amount that was
     * never set. Nothing here checks that the parts add up to chargeActual.
     */
    public static class PayZhifuInfoData implements Serializable{
        private String chargeActual;//实际费用
        private String couponMoney;//优惠券/红包
        private String balanceMoney;//余额
        private String alipayMoney;//支付宝
        private String weixinMoney;//微信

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
     * Flat record of one trip, combining vehicle, member, location, battery and billing readings.
     * Numeric codes are primitive ints that default to 0 when never set, so 0 cannot be told apart
     * from a missing value. Text fields default to null. Several values come as a code plus a
     * display name (status/statusName, tourType/tourTypeName, feeType/feeTypeName). Each half is
     * set on its own, so nothing keeps the pair matching.
     */
    public static class Tour implements Serializable {
        /**
         * id and code are stored independently; either can be set without the other and no method
         * links them.
         */
        private int id;
        private String code;
        private int status;
        private String statusName;
        private String useVehicleTime;
        private String chargeFinishTime;
        /**
         * dynCharge is a binary float, so a decimal amount such as 0.1 is not stored exactly, and
         * adding many such values can drift by small fractions.
         */
        private float dynCharge;
        private int source;
        /**
         * Coordinates are strings and must be parsed, e.g. with Double.parseDouble, before any
         * distance or map math. That parse throws NullPointerException for null and
         * NumberFormatException for an empty string.
         */
        private String vehicleEndLat;
        /**
         * Flag fields such as isDelete and isInvoice are ints rather than booleans, and no setter
         * range-checks its input, so any value passed in is kept as given.
         */
        private int isDelete;
        /**
         * All timestamps here (gmtCreate, useVehicleTime, chargeBeginTime, chargeFinishTime) are
         * strings in whatever format was set, so ordering or duration math needs parsing first.
         * Comparing the raw strings orders them correctly only if they share one fixed-width
         * format.
         */
        private String gmtCreate;
        private int isInvoice;
        private int tourType;
        private int createTradeId;
        private int version;
        private int createId;
        /**
         * The begin and end odometer readings are stored separately from mileageTotal, and nothing
         * derives one from the others. For a begin of 100 and an end of 130 the difference is 30,
         * but mileageTotal still holds whatever string was set.
         */
        private int vehicleEndMileage;
        private int feeType;
        private String mobile;
        private String memberName;
        private String vehicleBeginLat;
        private String cityCode;
        private String tourTypeName;
        private String chargeBeginTime;
        private String tourSourceName;
        private int operationPattern;
        private int memberId;
        /**
         * The begin and end battery readings are independent ints. A trip that starts at 80 and
         * ends at 65 used 15, a difference the caller has to compute itself.
         */
        private int vehicleEndSoc;
        private String vehicleEndLng;
        private String optScopeId;
        private int vehicleBeginSoc;
        private String optScopeName;
        /**
         * The deductions are whole-number ints with no unit stored beside them. They are not
         * applied to chargeActual or to any total inside this class.
         */
        private int timeDeduction;
        private int mileageDeduction;
        private String vehicleVin;
        private int vehicleBeginMileage;
        private int useVehicleFlag;//1已取车 0未取车
        /**
         * Stored as a float here but as a String in PayZhifuInfoData, so comparing the two needs a
         * parse on one side and a tolerance for float rounding.
         */
        private float chargeActual;
        private int returnType;//0 :时间到达 1:主动还车 2:系统自动还车
        private String vehicleBeginLng;
        private String vehicleNumberplate;
        private String feeTypeName;
        private String vehicleModelName;
        private String vehicleBeginPoint;
        private String vehicleEndPoint;
        /**
         * The totals are strings rather than numbers, so they can be shown exactly as stored but
         * must be parsed before any arithmetic.
         */
        private String mileageTotal;
        private String timeTotalStr;

        public String getTimeTotalStr() {
            return timeTotalStr;
        }

        public void setTimeTotalStr(String timeTotalStr) {
            this.timeTotalStr = timeTotalStr;
        }

        public String getVehicleModelName() {
            return vehicleModelName;
        }

        public void setVehicleModelName(String vehicleModelName) {
            this.vehicleModelName = vehicleModelName;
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

        public String getMileageTotal() {
            return mileageTotal;
        }

        public void setMileageTotal(String mileageTotal) {
            this.mileageTotal = mileageTotal;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getUseVehicleTime() {
            return useVehicleTime;
        }

        public void setUseVehicleTime(String useVehicleTime) {
            this.useVehicleTime = useVehicleTime;
        }

        public String getChargeFinishTime() {
            return chargeFinishTime;
        }

        public void setChargeFinishTime(String chargeFinishTime) {
            this.chargeFinishTime = chargeFinishTime;
        }

        public float getDynCharge() {
            return dynCharge;
        }

        public void setDynCharge(float dynCharge) {
            this.dynCharge = dynCharge;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getVehicleEndLat() {
            return vehicleEndLat;
        }

        public void setVehicleEndLat(String vehicleEndLat) {
            this.vehicleEndLat = vehicleEndLat;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public int getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }

        public int getTourType() {
            return tourType;
        }

        public void setTourType(int tourType) {
            this.tourType = tourType;
        }

        public int getCreateTradeId() {
            return createTradeId;
        }

        public void setCreateTradeId(int createTradeId) {
            this.createTradeId = createTradeId;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getCreateId() {
            return createId;
        }

        public void setCreateId(int createId) {
            this.createId = createId;
        }

        public int getVehicleEndMileage() {
            return vehicleEndMileage;
        }

        public void setVehicleEndMileage(int vehicleEndMileage) {
            this.vehicleEndMileage = vehicleEndMileage;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getVehicleBeginLat() {
            return vehicleBeginLat;
        }

        public void setVehicleBeginLat(String vehicleBeginLat) {
            this.vehicleBeginLat = vehicleBeginLat;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getTourTypeName() {
            return tourTypeName;
        }

        public void setTourTypeName(String tourTypeName) {
            this.tourTypeName = tourTypeName;
        }

        public String getChargeBeginTime() {
            return chargeBeginTime;
        }

        public void setChargeBeginTime(String chargeBeginTime) {
            this.chargeBeginTime = chargeBeginTime;
        }

        public int getMileageDeduction() {
            return mileageDeduction;
        }

        public void setMileageDeduction(int mileageDeduction) {
            this.mileageDeduction = mileageDeduction;
        }

        public String getTourSourceName() {
            return tourSourceName;
        }

        public void setTourSourceName(String tourSourceName) {
            this.tourSourceName = tourSourceName;
        }

        public int getOperationPattern() {
            return operationPattern;
        }

        public void setOperationPattern(int operationPattern) {
            this.operationPattern = operationPattern;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public int getVehicleEndSoc() {
            return vehicleEndSoc;
        }

        public void setVehicleEndSoc(int vehicleEndSoc) {
            this.vehicleEndSoc = vehicleEndSoc;
        }

        public String getVehicleEndLng() {
            return vehicleEndLng;
        }

        public void setVehicleEndLng(String vehicleEndLng) {
            this.vehicleEndLng = vehicleEndLng;
        }

        public String getOptScopeId() {
            return optScopeId;
        }

        public void setOptScopeId(String optScopeId) {
            this.optScopeId = optScopeId;
        }

        public int getVehicleBeginSoc() {
            return vehicleBeginSoc;
        }

        public void setVehicleBeginSoc(int vehicleBeginSoc) {
            this.vehicleBeginSoc = vehicleBeginSoc;
        }

        public String getOptScopeName() {
            return optScopeName;
        }

        public void setOptScopeName(String optScopeName) {
            this.optScopeName = optScopeName;
        }

        public String getVehicleVin() {
            return vehicleVin;
        }

        public void setVehicleVin(String vehicleVin) {
            this.vehicleVin = vehicleVin;
        }

        public int getVehicleBeginMileage() {
            return vehicleBeginMileage;
        }

        public void setVehicleBeginMileage(int vehicleBeginMileage) {
            this.vehicleBeginMileage = vehicleBeginMileage;
        }

        public int getUseVehicleFlag() {
            return useVehicleFlag;
        }

        public void setUseVehicleFlag(int useVehicleFlag) {
            this.useVehicleFlag = useVehicleFlag;
        }

        public float getChargeActual() {
            return chargeActual;
        }

        public void setChargeActual(float chargeActual) {
            this.chargeActual = chargeActual;
        }

        public int getReturnType() {
            return returnType;
        }

        public void setReturnType(int returnType) {
            this.returnType = returnType;
        }

        public String getVehicleBeginLng() {
            return vehicleBeginLng;
        }

        public void setVehicleBeginLng(String vehicleBeginLng) {
            this.vehicleBeginLng = vehicleBeginLng;
        }

        public String getVehicleNumberplate() {
            return vehicleNumberplate;
        }

        public void setVehicleNumberplate(String vehicleNumberplate) {
            this.vehicleNumberplate = vehicleNumberplate;
        }

        public int getTimeDeduction() {
            return timeDeduction;
        }

        public void setTimeDeduction(int timeDeduction) {
            this.timeDeduction = timeDeduction;
        }

        public String getFeeTypeName() {
            return feeTypeName;
        }

        public void setFeeTypeName(String feeTypeName) {
            this.feeTypeName = feeTypeName;
        }

        public int getFeeType() {
            return feeType;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public static class FeeRule{

        }
        public static class ChargeInfoJson{

        }
    }

    /**
     * Breaks the rental fee into base items and their discounted counterparts, with extraDetail
     * adding one row per extra charge. Each base item has a discount partner (minute, mileage and
     * starting fee), but nothing here computes one from the other or checks that feeTotal matches
     * them.
     */
    public static class FeeInfo implements Serializable{

        /**
         * baseExtraFee : 
         * baseFee : 0.05
         * baseMileage : 0.23
         * baseMileageFee : 0.05
         * baseMinute : 23
         * baseMinuteFee : 0.05
         * basePriceStatingFee : 40
         * discountFee : 净租费
         * discountMileageFee : 净租费里程费
         * discountMinuteFee : 净租费时长费
         * discountPriceStatingFee : 5
         * feeTotal : 租赁费计算总计
         * feeType : 计费类型 1 时长 2 里程 3 时长+里程
         * extraDetail : [{"extraDays":324,"extraName":"后台","extraPrice":"小计"}]
         */

        private String baseExtraFee;
        private String baseFee;
        private String baseMileage;
        private String baseMileageFee;
        private String baseMinute;
        private String baseMinuteFee;
        private String basePriceStatingFee;
        private String discountFee;
        private String discountMileageFee;
        private String discountMinuteFee;
        private String discountPriceStatingFee;
        private String feeTotal;
        /**
         * feeType is the only int here; every amount is a string. If it is never set it stays 0,
         * which is none of the codes listed in the comment above.
         */
        private int feeType;
        /**
         * Null until set. An empty list and null are distinct states, and getExtraDetail returns
         * whichever was stored without substituting an empty list.
         */
        private List<ExtraDetailBean> extraDetail;

        /**
         * Returns the live list, so adding or removing rows through it changes this FeeInfo
         * directly.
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
         * One extra-charge row. Every field is a string, including counts and prices, so a row can
         * be shown as stored but must be parsed for any math. extraDays and hours are independent
         * values, and nothing converts one into the other.
         */
        public static class ExtraDetailBean  implements Serializable{
            /**
             * extraDays : 324
             * extraName : 后台
             * extraPrice : 小计
             * extraUnitPrice:单价
             * extraType:名称
             * hours:时长
             */

            private String extraDays;
            private String extraName;
            private String extraPrice;
            private String extraUnitPrice;
            private String extraType;//名称
            private String hours;//时长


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

            public void setExtraPrice(String extraPrice) {
                this.extraPrice = extraPrice;
            }
        }
    }

    /**
     * Summary of what was charged and paid: two string subtotals plus three lists of key/value
     * rows. payInfoList and payList share the element type PayListBean but are separate lists, so
     * a row added to one does not appear in the other.
     */
    public static class ChargingInfo implements Serializable{
        /**
         * payList实际应支付费用
         */

        private String baseFee;//租费小计
        private String discountFee;//净租费 租费小计-优惠
        private List<PayListBean> payInfoList;//租金减免信息
        private List<PayListBean> payList;//实际支付
        private List<ExtraListBean> extraList;//租金附加费信息

        /**
         * Like the other list getters here, returns the stored list itself, so callers that modify
         * it modify this object.
         */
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
         * A label/amount pair with the same shape as PayListBean but a distinct type. A
         * List<ExtraListBean> therefore cannot be assigned where a List<PayListBean> is expected
         * without converting each element.
         */
        public static class ExtraListBean implements Serializable {
            /**
             * key : 保险费
             * value : 0.00
             */

            private String key;
            /**
             * value is a string like the sample above, so totalling a list of rows means parsing
             * each value and deciding how to treat null or non-numeric text.
             */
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
         * Element type of both payInfoList and payList. Which list a row sits in, not anything
         * inside the row, tells its role.
         */
        public static class PayListBean implements Serializable{
            /**
             * key : 保险费
             * value : 0.00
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
}
