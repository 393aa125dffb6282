/*
 * Holds one invoiceable trip, filled by fastjson from the list array of the invoice list response.
 * It also carries the row's tick as isSelect, which starts false and is flipped by taps in
 * InvoiceListActivity. The activity shows beginDate, shareminutes, drivingMileage, AmountPayable
 * and numberPlate in each row, and copies orderId and flag into the request for the selected
 * trips.
 */
package com.ixtatix.trip.module.invoice.model;

import java.io.Serializable;

public class InvoiceTripBean implements Serializable {
    /**
     * Copied, together with flag, into an InvoiceModel for each ticked trip.
     */
    private String orderId;
    private int drivingMileage;
    private int feeModify;
    private String beginDate;
    private String rentDt;
    private String orderNum;
    private double feePaid;
    private double feeValue;
    /**
     * Shown with a minutes suffix next to drivingMileage in the row's detail line.
     */
    private int shareminutes;
    private String endDate;
    /**
     * Shown as the row price with a 元 suffix; it is read and written through getAmountPayable and
     * setAmountPayable.
     */
    private double AmountPayable;
    private String flag;
    /**
     * Screen state rather than trip data: taps on the row set and clear it.
     */
    private boolean isSelect;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getFeeModify() {
        return feeModify;
    }

    public void setFeeModify(int feeModify) {
        this.feeModify = feeModify;
    }


    public String getRentDt() {
        return rentDt;
    }

    public void setRentDt(String rentDt) {
        this.rentDt = rentDt;
    }

    public int getDrivingMileage() {
        return drivingMileage;
    }

    public void setDrivingMileage(int drivingMileage) {
        this.drivingMileage = drivingMileage;
    }

    public int getShareminutes() {
        return shareminutes;
    }

    public void setShareminutes(int shareminutes) {
        this.shareminutes = shareminutes;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getFeePaid() {
        return feePaid;
    }

    public void setFeePaid(double feePaid) {
        this.feePaid = feePaid;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public double getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(double feeValue) {
        this.feeValue = feeValue;
    }

    public double getAmountPayable() {
        return AmountPayable;
    }

    public void setAmountPayable(double amountPayable) {
        AmountPayable = amountPayable;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    /**
     * Shown in the row's number view.
     */
    private String numberPlate;
}
