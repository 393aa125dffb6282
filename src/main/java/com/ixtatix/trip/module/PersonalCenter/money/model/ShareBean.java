/*
 * Holds a renting count, an add time and a mobile number behind plain accessors.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private int rentingCount;
    /**
     * The upper-case field names are kept, and the accessor names repeat them exactly, as
     * getADDTIME and getMOBILE.
     */
    private long ADDTIME;
    private String MOBILE;

    public int getRentingCount(){
        return this.rentingCount;
    }
    public void setRentingCount(int rentingCount){
        this.rentingCount = rentingCount;
    }
    public long getADDTIME(){
        return this.ADDTIME;
    }
    public void setADDTIME(long ADDTIME){
        this.ADDTIME = ADDTIME;
    }
    public String getMOBILE(){
        return this.MOBILE;
    }
    public void setMOBILE(String MOBILE){
        this.MOBILE = MOBILE;
    }

}
