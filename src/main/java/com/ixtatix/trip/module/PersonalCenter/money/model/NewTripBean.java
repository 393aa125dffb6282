/*
 * Serializable trip row that extends TripListItemBean. The trip list fills it from the response's
 * "list" array, shows its fields in each row and passes the whole bean to the next screen as an
 * Intent extra; the getters and setters do no checks.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import com.ixtatix.trip.module.PersonalCenter.mytrip.TripListItemBean;

import java.io.Serializable;

public class NewTripBean extends TripListItemBean implements Serializable {


    /**
     * Shown unchanged as the row's trip date.
     */
    private String dealtime;
    private String orderid;
    private String NUMBERPLATE;
    private String VIN;
    /**
     * Shown in the list with a minutes suffix, so 25 is displayed as "25分钟".
     */
    private int dissipate;//时间
    private String rentRecordId;
    /**
     * Values outside 1 to 5 get an empty status label in the list, and tapping such a row does
     * nothing.
     */
    private int state;//1:预约     2：未结算    3：未支付    4：已完成    5:行程中
    private int type;
    /**
     * Shown in the list with a kilometre suffix, so 12 is displayed as "12公里".
     */
    private int mileage;

    public String getDealtime() {
        return dealtime;
    }

    public void setDealtime(String dealtime) {
        this.dealtime = dealtime;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getNUMBERPLATE() {
        return NUMBERPLATE;
    }

    public void setNUMBERPLATE(String NUMBERPLATE) {
        this.NUMBERPLATE = NUMBERPLATE;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public int getDissipate() {
        return dissipate;
    }

    public void setDissipate(int dissipate) {
        this.dissipate = dissipate;
    }

    public String getRentRecordId() {
        return rentRecordId;
    }

    public void setRentRecordId(String rentRecordId) {
        this.rentRecordId = rentRecordId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }
}
