/*
 * Carries one violation row for display, with public and mostly String fields, so
 * IllegalItemAdapter can pass values such as fine and score straight to setText.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal.model;

import java.io.Serializable;

public class IllegalItem implements Serializable{


    public String address;
    public String illegalType;
    public String numberPlate;
    public String fine;
    public String people;
    public String peoplePhone;
    public String rentNum;
    public String time;
    public String vin;
    public String deductedFraction;
    public String explain;
    public String cost;

    public String violation_Act;//违章行为
    public String violation_Area;//地区
    public String violation_Date;//日期
    /**
     * The only non-String field; the adapter shows violation_Date instead.
     */
    public long violation_Time;
    public String violation_Handled;//是否处理
    public String violation_Money;//罚款
    public String violation_Score;//扣分


}
