/*
 * Holds one trip list row as plain fields with matching getters and setters, and has no validation
 * or derived values. Field names keep their exact spelling and case, including the upper-case
 * NUMBERPLATE and VIN, and the accessors mirror them. Because it implements Serializable, renaming
 * or retyping a field changes its serialized form.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip;

import java.io.Serializable;

public class TripListItemBean implements Serializable {

    private String dealtime;
    private String orderid;
    /**
     * Returned and stored exactly as given; null until set.
     */
    private String NUMBERPLATE;
    private String VIN;
    private int dissipate;
    private String rentRecordId;
    /**
     * Numeric code stored as given; this class gives its values no meaning.
     */
    private int state;
    private int type;

    /**
     * Like the other int fields, reads as 0 when never set, so an unset value and a real zero look
     * the same.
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
