/*
 * Carries a status snapshot in two parts, a vehicle record and a current-tour record, each a
 * static nested bean with plain getters and setters. The outer class only holds references to the
 * two parts and builds neither, so each getter returns null until its setter has been called.
 * TourInfoBean is a flat set of fields. VehicleInfoBean extends CarDetailBean and overrides every
 * accessor it declares so that they use its own private fields. Nothing here validates, converts
 * or links values, so data present in both parts, such as the VIN and optScopeId, are independent
 * copies that callers must keep consistent.
 */
package com.ixtatix.trip.bean;

import java.util.List;

public class CheckStatusBean {

    /**
     * Vehicle part; it stays null until setVehicleInfo is called, so callers must check it before
     * reading any vehicle field.
     */
    private VehicleInfoBean vehicleInfo;
    /**
     * Tour part; it is likewise null until setTourInfo is called. Nothing ties its vehicleVin or
     * vehicleNumberplate to the vehicle part's vin or numberPlate.
     */
    private TourInfoBean tourInfo;

    public VehicleInfoBean getVehicleInfo() {
        return vehicleInfo;
    }

    /**
     * Stores the given reference as is, without a copy, so later changes made through the caller's
     * object show up here; passing null clears the vehicle part.
     */
    public void setVehicleInfo(VehicleInfoBean vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public TourInfoBean getTourInfo() {
        return tourInfo;
    }

    /**
     * Same reference semantics as setVehicleInfo: no copy is made, and null clears the tour part.
     */
    public void setTourInfo(TourInfoBean tourInfo) {
        this.tourInfo = tourInfo;
    }

    //当前行程相关信息
    public static class TourInfoBean {

        /**
         * Every int field below reads 0 until it is set, and every String reads null. An id or
         * count of 0 therefore cannot be told apart from a value that was never filled in.
         */
        private int id;
        private int memberId;
        private String memberName;
        private String mobile;
        private int operationPattern;
        private int source;
        /**
         * Numeric code whose text is kept separately in tourTypeName; setting one never updates
         * the other, so the two can disagree.
         */
        private int tourType;
        private String tourTypeName;
        private String cityCode;
        private int returnType;
        private int timeDeduction;
        /**
         * Kept as a raw String with no parsing or format check, so comparing or ordering times is
         * left to the caller.
         */
        private String validTime;
        private int useVehicleFlag;
        private String vehicleVin;
        private String optScopeId;
        private String optScopeName;
        private String vehicleNumberplate;
        private int mileageDeduction;
        /**
         * Also a raw String, so it is subject to the same lack of parsing as validTime.
         */
        private String gmtCreate;
        /**
         * Pairs with statusName the same way tourType pairs with tourTypeName: two independent
         * fields that must be set together.
         */
        private int status;
        /**
         * Code paired with feeTypeName; as with status, updating one leaves the other unchanged.
         */
        private int feeType;
        /**
         * Opaque String; this bean never interprets it.
         */
        private String feeRule;
        private String tourSourceName;
        private String statusName;
        private int createId;
        private int createTradeId;
        private int version;
        /**
         * This flag and isInvoice are ints rather than booleans, so any int can be stored, and
         * their accessors use get/set prefixes instead of a boolean-style is prefix.
         */
        private int isDelete;
        private int isInvoice;
        /**
         * Only floating-point field in the tour part. Because a double cannot hold most decimal
         * fractions exactly, adding 0.1 and 0.2 gives 0.30000000000000004, which matters if
         * charges are summed or compared.
         */
        private double dynCharge;
        private String feeTypeName;
        private String code;

        /**
         * The accessors are listed in a different order from the fields. Every field still has
         * exactly one getter and one setter, and each reads or writes only the field of the same
         * name.
         */
        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getOperationPattern() {
            return operationPattern;
        }

        public void setOperationPattern(int operationPattern) {
            this.operationPattern = operationPattern;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVehicleVin() {
            return vehicleVin;
        }

        public void setVehicleVin(String vehicleVin) {
            this.vehicleVin = vehicleVin;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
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

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public int getReturnType() {
            return returnType;
        }

        public void setReturnType(int returnType) {
            this.returnType = returnType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTimeDeduction() {
            return timeDeduction;
        }

        public void setTimeDeduction(int timeDeduction) {
            this.timeDeduction = timeDeduction;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getTourType() {
            return tourType;
        }

        public void setTourType(int tourType) {
            this.tourType = tourType;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public int getCreateTradeId() {
            return createTradeId;
        }

        public void setCreateTradeId(int createTradeId) {
            this.createTradeId = createTradeId;
        }

        public String getOptScopeName() {
            return optScopeName;
        }

        public void setOptScopeName(String optScopeName) {
            this.optScopeName = optScopeName;
        }

        public String getVehicleNumberplate() {
            return vehicleNumberplate;
        }

        public void setVehicleNumberplate(String vehicleNumberplate) {
            this.vehicleNumberplate = vehicleNumberplate;
        }

        public int getMileageDeduction() {
            return mileageDeduction;
        }

        public void setMileageDeduction(int mileageDeduction) {
            this.mileageDeduction = mileageDeduction;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getTourSourceName() {
            return tourSourceName;
        }

        public void setTourSourceName(String tourSourceName) {
            this.tourSourceName = tourSourceName;
        }

        public double getDynCharge() {
            return dynCharge;
        }

        public void setDynCharge(double dynCharge) {
            this.dynCharge = dynCharge;
        }

        public int getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public String getTourTypeName() {
            return tourTypeName;
        }

        public void setTourTypeName(String tourTypeName) {
            this.tourTypeName = tourTypeName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFeeRule() {
            return feeRule;
        }

        public void setFeeRule(String feeRule) {
            this.feeRule = feeRule;
        }

        public String getOptScopeId() {
            return optScopeId;
        }

        public void setOptScopeId(String optScopeId) {
            this.optScopeId = optScopeId;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public int getUseVehicleFlag() {
            return useVehicleFlag;
        }

        public void setUseVehicleFlag(int useVehicleFlag) {
            this.useVehicleFlag = useVehicleFlag;
        }
    }

    /**
     * None of the overrides calls super. Reads and writes therefore go to the fields below even
     * when made through a CarDetailBean reference, and CarDetailBean's own versions of these
     * methods are never reached.
     */
    public static class VehicleInfoBean extends CarDetailBean{

        /**
         * Electricity and endurance are plain ints that read 0 until set, with no range check on
         * either.
         */
        private int electricity;
        private int endurance;
        /**
         * Separate from TourInfoBean's vehicleNumberplate; the two spellings are distinct fields
         * with distinct accessors.
         */
        private String numberPlate;
        private String vehicleModel;
        private String vin;
        /**
         * lat and lng are Strings, not numbers, so any distance or map use must parse them first
         * and handle null.
         */
        private String lat;

        private String lng;
        /**
         * Reads false until set.
         */
        private boolean isNEV;
        private String nowAddress;
        private String optScopeId;
        /**
         * Held by reference and may be null; the setter neither copies nor checks the list.
         */
        private List<String> properties;
        private String vehicleImage;
        private String vehicleModelId;

        @Override
        public String getVehicleModelId() {
            return vehicleModelId;
        }

        @Override
        public void setVehicleModelId(String vehicleModelId) {
            this.vehicleModelId = vehicleModelId;
        }

        @Override
        public String getLng() {
            return lng;
        }

        @Override
        public void setLng(String lng) {
            this.lng = lng;
        }

        @Override
        public String getVehicleImage() {
            return vehicleImage;
        }

        @Override
        public void setVehicleImage(String vehicleImage) {
            this.vehicleImage = vehicleImage;
        }

        @Override
        public boolean isIsNEV() {
            return isNEV;
        }

        @Override
        public void setIsNEV(boolean isNEV) {
            this.isNEV = isNEV;
        }

        @Override
        public String getNowAddress() {
            return nowAddress;
        }

        @Override
        public void setNowAddress(String nowAddress) {
            this.nowAddress = nowAddress;
        }

        /**
         * Independent of TourInfoBean's optScopeId; setting one leaves the other untouched.
         */
        @Override
        public String getOptScopeId() {
            return optScopeId;
        }

        @Override
        public void setOptScopeId(String optScopeId) {
            this.optScopeId = optScopeId;
        }

        @Override
        public int getElectricity() {
            return electricity;
        }

        @Override
        public void setElectricity(int electricity) {
            this.electricity = electricity;
        }

        @Override
        public int getEndurance() {
            return endurance;
        }

        @Override
        public void setEndurance(int endurance) {
            this.endurance = endurance;
        }

        @Override
        public String getNumberPlate() {
            return numberPlate;
        }

        @Override
        public void setNumberPlate(String numberPlate) {
            this.numberPlate = numberPlate;
        }

        @Override
        public String getVehicleModel() {
            return vehicleModel;
        }

        @Override
        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        @Override
        public String getVin() {
            return vin;
        }

        @Override
        public void setVin(String vin) {
            this.vin = vin;
        }

        @Override
        public String getLat() {
            return lat;
        }

        @Override
        public void setLat(String lat) {
            this.lat = lat;
        }

        @Override
        public List<String> getProperties() {
            return properties;
        }

        /**
         * Stores the caller's list directly, so later changes to that list are visible through
         * getProperties.
         */
        @Override
        public void setProperties(List<String> properties) {
            this.properties = properties;
        }
    }
}
