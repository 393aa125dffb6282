/*
 * Holds one coupon record as a plain bean of private fields. Each field has a getter and setter
 * that read or store the value unchanged, with no checks or conversions. Several fields are typed
 * Object, so they take whatever value the caller assigns, including null, and readers must check
 * the runtime type before casting. Numeric primitives default to 0 when never set, and reference
 * fields default to null.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

public class CouponItem implements Serializable {

    /**
     * Expiry is kept as text; no parsing or format check happens here.
     */
    private String expiredTime;
    /**
     * Quota and reduction amounts are held as strings, so arithmetic needs parsing first, and a
     * null or non-numeric value fails at that step.
     */
    private String quota;
    private String reduceValue;
    /**
     * Primitive id: an absent value reads back as 0, so a real 0 cannot be told apart from unset.
     */
    private int id;
    private String guid;
    private String mainguid;
    /**
     * Typed Object, unlike the int targetu beside it; getTargetv returns the stored object as is.
     */
    private Object targetv;
    private int targetu;
    private int distributor;
    /**
     * Long primitive, so it never holds null; 0 means either never assigned or an actual zero.
     */
    private long distributetime;
    /**
     * Object-typed, so null is a possible value and getConsumetime may return it; cast only after
     * a type check.
     */
    private Object consumetime;
    private Object rentorderid;
    /**
     * Status is a bare int code; this class defines no constants and does no range checks.
     */
    private int status;
    private long adddatetime;
    /**
     * A second expiry field alongside expiredTime and expiredDT; each is set and read on its own,
     * so one can change without the others.
     */
    private String expireddate;
    private Object expiredTimeSpan;
    private Object couponcode;
    private String name;
    /**
     * Discount or reduction value kept as a string, while quotavalue and quotastyle below are ints
     * defaulting to 0.
     */
    private String discountorreductionvalue;
    private int quotavalue;
    private int quotastyle;
    /**
     * The remaining Object fields hold values of any type; none is validated, and all start as
     * null.
     */
    private Object detailExchangeCode;
    private Object subjectExchangeCode;
    private Object exStatus;
    private Object beginDT;
    private Object expiredDT;
    private Object isExpired;
    private Object areaName;

    /**
     * Getters return the stored reference directly, so a caller holding a mutable Object value
     * shares it with this item.
     */
    public String getExpiredTime() {
        return expiredTime;
    }

    /**
     * Setters overwrite without checks; passing null clears a reference field.
     */
    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getReduceValue() {
        return reduceValue;
    }

    public void setReduceValue(String reduceValue) {
        this.reduceValue = reduceValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getMainguid() {
        return mainguid;
    }

    public void setMainguid(String mainguid) {
        this.mainguid = mainguid;
    }

    public Object getTargetv() {
        return targetv;
    }

    public void setTargetv(Object targetv) {
        this.targetv = targetv;
    }

    public int getTargetu() {
        return targetu;
    }

    public void setTargetu(int targetu) {
        this.targetu = targetu;
    }

    public int getDistributor() {
        return distributor;
    }

    public void setDistributor(int distributor) {
        this.distributor = distributor;
    }

    public long getDistributetime() {
        return distributetime;
    }

    public void setDistributetime(long distributetime) {
        this.distributetime = distributetime;
    }

    public Object getConsumetime() {
        return consumetime;
    }

    public void setConsumetime(Object consumetime) {
        this.consumetime = consumetime;
    }

    public Object getRentorderid() {
        return rentorderid;
    }

    public void setRentorderid(Object rentorderid) {
        this.rentorderid = rentorderid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAdddatetime() {
        return adddatetime;
    }

    public void setAdddatetime(long adddatetime) {
        this.adddatetime = adddatetime;
    }

    public String getExpireddate() {
        return expireddate;
    }

    public void setExpireddate(String expireddate) {
        this.expireddate = expireddate;
    }

    public Object getExpiredTimeSpan() {
        return expiredTimeSpan;
    }

    public void setExpiredTimeSpan(Object expiredTimeSpan) {
        this.expiredTimeSpan = expiredTimeSpan;
    }

    public Object getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(Object couponcode) {
        this.couponcode = couponcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiscountorreductionvalue() {
        return discountorreductionvalue;
    }

    public void setDiscountorreductionvalue(String discountorreductionvalue) {
        this.discountorreductionvalue = discountorreductionvalue;
    }

    public int getQuotavalue() {
        return quotavalue;
    }

    public void setQuotavalue(int quotavalue) {
        this.quotavalue = quotavalue;
    }

    public int getQuotastyle() {
        return quotastyle;
    }

    public void setQuotastyle(int quotastyle) {
        this.quotastyle = quotastyle;
    }

    public Object getDetailExchangeCode() {
        return detailExchangeCode;
    }

    public void setDetailExchangeCode(Object detailExchangeCode) {
        this.detailExchangeCode = detailExchangeCode;
    }

    public Object getSubjectExchangeCode() {
        return subjectExchangeCode;
    }

    public void setSubjectExchangeCode(Object subjectExchangeCode) {
        this.subjectExchangeCode = subjectExchangeCode;
    }

    public Object getExStatus() {
        return exStatus;
    }

    public void setExStatus(Object exStatus) {
        this.exStatus = exStatus;
    }

    public Object getBeginDT() {
        return beginDT;
    }

    public void setBeginDT(Object beginDT) {
        this.beginDT = beginDT;
    }

    public Object getExpiredDT() {
        return expiredDT;
    }

    public void setExpiredDT(Object expiredDT) {
        this.expiredDT = expiredDT;
    }

    public Object getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(Object isExpired) {
        this.isExpired = isExpired;
    }

    public Object getAreaName() {
        return areaName;
    }

    public void setAreaName(Object areaName) {
        this.areaName = areaName;
    }

}
