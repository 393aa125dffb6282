/*
 * Serializable login payload whose constructors fill either the mobile and device fields alone or
 * those plus tel and code. No constructor sets password, so it has to be assigned directly.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class SendLoginItem  implements Serializable{
    public  String mobile;
    public String deviceCode;
    public String deviceToken;
    public int deviceType;

    public String tel;
    public String code;

    public String password;

    public SendLoginItem(){}

    /**
     * Leaves tel, code and password null.
     */
    public SendLoginItem(String mobile, String deviceCode, String deviceToken, int deviceType){
        this.mobile = mobile;
        this.deviceCode = deviceCode;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
    }

    /**
     * Takes tel and code between mobile and the device fields, so its argument order differs from
     * the four-argument form.
     */
    public SendLoginItem(String mobile, String tel, String code, String deviceCode, String deviceToken, int deviceType){
        this.mobile = mobile;
        this.tel = tel;
        this.code = code;
        this.deviceCode = deviceCode;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
    }
}
