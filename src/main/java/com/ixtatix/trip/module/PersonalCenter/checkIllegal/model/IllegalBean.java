/*
 * Holds one violation record as a plain serializable object: every field is private and is read
 * and written only through its getter and setter, none of which checks or converts its value.
 * Numeric fields default to 0 and reference fields to null until set. Several names match
 * IllegalItem, but here money, score and handled are int and the time is a long, so moving data
 * between the two classes needs a conversion.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal.model;

import java.io.Serializable;

public class IllegalBean implements Serializable {

    private String rentOrderid;
    private int id;
    private int memberId;
    private String vin;
    /**
     * addUser, handled, feeDate and query_Time are typed Object, so they accept any value;
     * serializing this bean throws NotSerializableException if one of them holds a
     * non-serializable object.
     */
    private Object addUser;
    /**
     * addTime, editTime and violation_Time are plain long values; no unit or range is enforced
     * here.
     */
    private long addTime;
    private String editUser;
    private long editTime;
    private int type;
    private Object handled;
    private String numberPlate;
    private String rentNum;
    /**
     * isFee is an int rather than a boolean, so any int value is accepted.
     */
    private int isFee;
    private Object feeDate;
    private long violation_Time;
    private String violation_Area;
    private String violation_City;
    private String violation_Act;
    private String violation_Code;
    /**
     * violation_Score, violation_Handled and violation_Money are int here but String in
     * IllegalItem, whose values the list adapter passes straight to setText.
     */
    private int violation_Score;
    private int violation_Handled;
    private int violation_Money;
    private String violation_Pay_No;
    private int query_Type;
    private Object query_Time;
    /**
     * violation_Date is a String kept alongside the long violation_Time; the two are stored
     * independently and nothing here keeps them consistent.
     */
    private String violation_Date;
    private int state;

    public String getRentOrderid() {
        return rentOrderid;
    }

    public void setRentOrderid(String rentOrderid) {
        this.rentOrderid = rentOrderid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Like the other Object getters (handled, feeDate, query_Time), returns the value as stored;
     * callers must check its runtime type before casting it.
     */
    public Object getAddUser() {
        return addUser;
    }

    public void setAddUser(Object addUser) {
        this.addUser = addUser;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getEditUser() {
        return editUser;
    }

    public void setEditUser(String editUser) {
        this.editUser = editUser;
    }

    public long getEditTime() {
        return editTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getHandled() {
        return handled;
    }

    public void setHandled(Object handled) {
        this.handled = handled;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public String getRentNum() {
        return rentNum;
    }

    public void setRentNum(String rentNum) {
        this.rentNum = rentNum;
    }

    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public Object getFeeDate() {
        return feeDate;
    }

    public void setFeeDate(Object feeDate) {
        this.feeDate = feeDate;
    }

    public long getViolation_Time() {
        return violation_Time;
    }

    public void setViolation_Time(long violation_Time) {
        this.violation_Time = violation_Time;
    }

    public String getViolation_Area() {
        return violation_Area;
    }

    public void setViolation_Area(String violation_Area) {
        this.violation_Area = violation_Area;
    }

    public String getViolation_City() {
        return violation_City;
    }

    public void setViolation_City(String violation_City) {
        this.violation_City = violation_City;
    }

    public String getViolation_Act() {
        return violation_Act;
    }

    public void setViolation_Act(String violation_Act) {
        this.violation_Act = violation_Act;
    }

    public String getViolation_Code() {
        return violation_Code;
    }

    public void setViolation_Code(String violation_Code) {
        this.violation_Code = violation_Code;
    }

    public int getViolation_Score() {
        return violation_Score;
    }

    public void setViolation_Score(int violation_Score) {
        this.violation_Score = violation_Score;
    }

    public int getViolation_Handled() {
        return violation_Handled;
    }

    public void setViolation_Handled(int violation_Handled) {
        this.violation_Handled = violation_Handled;
    }

    /**
     * Returns an int, while IllegalItem holds the same name as a String, so copying it there needs
     * a conversion such as String.valueOf.
     */
    public int getViolation_Money() {
        return violation_Money;
    }

    public void setViolation_Money(int violation_Money) {
        this.violation_Money = violation_Money;
    }

    public String getViolation_Pay_No() {
        return violation_Pay_No;
    }

    public void setViolation_Pay_No(String violation_Pay_No) {
        this.violation_Pay_No = violation_Pay_No;
    }

    public int getQuery_Type() {
        return query_Type;
    }

    public void setQuery_Type(int query_Type) {
        this.query_Type = query_Type;
    }

    public Object getQuery_Time() {
        return query_Time;
    }

    public void setQuery_Time(Object query_Time) {
        this.query_Time = query_Time;
    }

    public String getViolation_Date() {
        return violation_Date;
    }

    public void setViolation_Date(String violation_Date) {
        this.violation_Date = violation_Date;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
