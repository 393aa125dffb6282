/*
 * Serializable set of member profile fields, all strings. PersonInfoServiceImpl.modifyNickname
 * fills only nickName and memberCardNum and leaves the rest null.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class ModifyInfoItem implements Serializable{
    public String memberCardNum;
    public String nickName;
    public String userName;
    public String vName;
    public String age;
    public String address;
    public String province;
    public String city;
    public String county;
    public String idNumber;
    public String idType;
    public String birthday;
    public String occupation;
    public String email;
    public String qq;

    public String hobby;

    public String tel;
}
