/*
 * Request body for the violation query; IllegalServiceImpl fills it and serializes it with Gson
 * into the data form parameter.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal.model;

import java.io.Serializable;

public class ReqCheckIllegalItem implements Serializable {

    public int cmd;//60016

    public String memberId;//用户编号

    public String vin;//车架号
    public String numberPlate;//车牌号

    /**
     * Leaves every field null or 0; IllegalServiceImpl uses this form and assigns each field
     * itself.
     */
    public  ReqCheckIllegalItem(){}

    public  ReqCheckIllegalItem(int cmd, String mId){
        this.cmd = cmd;
        this.memberId = mId;
    }

    public  ReqCheckIllegalItem(int cmd, String mId, String vinCode, String licenseNum){
        this.cmd = cmd;
        this.memberId = mId;
        this.vin = vinCode;
        this.numberPlate = licenseNum;
    }




}
