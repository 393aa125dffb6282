/*
 * Holds member detail fields as public, unvalidated values: identity, document image references,
 * area, balances, contact and profile data.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

/*
 会员详情积分接口，返回参数
 */
public class MemberInfoItem implements Serializable {

    public String memberId;

    public String cardType;

    public String memberCardNum;

    public String imgIdNumber;

    public String imgDriver;

    public String imgPhoto;

    /**
     * idType, handleState, areaCode and sex are int codes defaulting to 0, which cannot be told
     * apart from an unset value.
     */
    public int idType;

    public String idNumber;

    public String userName;

    public int handleState;

    public String handleRemark;

    public int areaCode;

    public String areaName;

    /**
     * Coordinates are doubles here, unlike MemberItem, which keeps them as strings.
     */
    public double areaLat;

    public double areaLng;

    public String empiricValue;

    /**
     * deposit and amount are doubles, so money values carry binary floating-point rounding.
     */
    public double deposit;

    public double amount;

    public String lineOfCredit;

    public String memberLevel;

    public String giveTime;

    public String mobile;

    public String email;

    public String qq;

    public int sex;

    public String birthday;

    public String hobby;

    public String occupation;

    public String tel;

    public String province;

    public String city;

    public String county;

    public String address;

    public String nickName;

    public String vName;

    public String password;

}
