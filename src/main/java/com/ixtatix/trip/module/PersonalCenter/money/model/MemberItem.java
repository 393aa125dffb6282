/*
 * Holds member points, balance and profile data returned from a query. Most fields are public and
 * also have getters and setters, so code may read or write either way and both reach the same
 * storage. csCount and totalMoney are private and reachable only through their accessors. toString
 * builds a readable dump of the public fields but leaves out csCount and totalMoney.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

/*
  用户积分、个人信息查询接口、返回参数
 */
public class MemberItem implements Serializable {

    public String memberId;
    /**
     * Points, area code and coordinates are kept as strings, so numeric use requires parsing, and
     * a null or malformed value fails there.
     */
    public String integral;
    public String areaCode;
    public String areaName;
    public String areaLng;
    public String areaLat;
    public String empiricValue;
    /**
     * deposit, amount and the two replace values are double primitives, defaulting to 0.0 and
     * subject to floating-point rounding.
     */
    public double deposit;
    public double amount;
    public String lineOfCredit;
    /**
     * Discount and credit level are strings with no format check here.
     */
    public String discount;
    public String memberLevel;
    public String creditLevel;
    public String replaceTime;
    public double replaceMoney;//超限,不能补车金额
    public double replaceKM;//超限,不能补车公里数
    public String nickName;
    public String vName;

    /**
     * Private int with an accessor pair; it defaults to 0 and is absent from toString.
     */
    private int csCount; //车币
    /**
     * Total money is text, not a number, and is also absent from toString.
     */
    private String totalMoney;
    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
    public int getCsCount() {
        return csCount;
    }

    public void setCsCount(int csCount) {
        this.csCount = csCount;
    }
    /**
     * Accessors for the public fields add no checks; setting through the setter or through the
     * field has the same effect.
     */
    public String getMemberId() {
        return memberId;
    }


    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Accessor names keep the lowercase v of the field name vName.
     */
    public String getvName() {
        return vName;
    }

    public void setvName(String vName) {
        this.vName = vName;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaLng() {
        return areaLng;
    }

    public void setAreaLng(String areaLng) {
        this.areaLng = areaLng;
    }

    public String getAreaLat() {
        return areaLat;
    }

    public void setAreaLat(String areaLat) {
        this.areaLat = areaLat;
    }

    public String getEmpiricValue() {
        return empiricValue;
    }

    public void setEmpiricValue(String empiricValue) {
        this.empiricValue = empiricValue;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getLineOfCredit() {
        return lineOfCredit;
    }

    public void setLineOfCredit(String lineOfCredit) {
        this.lineOfCredit = lineOfCredit;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public String getReplaceTime() {
        return replaceTime;
    }

    public void setReplaceTime(String replaceTime) {
        this.replaceTime = replaceTime;
    }

    public double getReplaceMoney() {
        return replaceMoney;
    }

    public void setReplaceMoney(double replaceMoney) {
        this.replaceMoney = replaceMoney;
    }

    public double getReplaceKM() {
        return replaceKM;
    }

    public void setReplaceKM(double replaceKM) {
        this.replaceKM = replaceKM;
    }
    /**
     * Concatenates each public field with its label. String fields are wrapped in single quotes,
     * and null ones print as the text null; for example, a null nickName gives nickName='null'.
     */
    @Override
    public String toString() {
        // Field order differs from declaration order: nickName and vName come right after
        // memberId.
        return "MemberItem{" +
                "memberId='" + memberId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", vName='" + vName + '\'' +
                ", integral='" + integral + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", areaName='" + areaName + '\'' +
                ", areaLng='" + areaLng + '\'' +
                ", areaLat='" + areaLat + '\'' +
                ", empiricValue='" + empiricValue + '\'' +
                ", deposit=" + deposit +
                ", amount=" + amount +
                ", lineOfCredit='" + lineOfCredit + '\'' +
                ", discount='" + discount + '\'' +
                ", memberLevel='" + memberLevel + '\'' +
                ", creditLevel='" + creditLevel + '\'' +
                ", replaceTime='" + replaceTime + '\'' +
                ", replaceMoney=" + replaceMoney +
                ", replaceKM=" + replaceKM +
                '}';
    }
}
