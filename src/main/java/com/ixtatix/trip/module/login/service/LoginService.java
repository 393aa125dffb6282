/*
 * Declares the login service contract: verification codes, mobile or device-code login,
 * registration and user info, with outcomes reaching the ServiceObserver from getObserver;
 * SERVICE_NAME is its name constant.
 */
package com.ixtatix.trip.module.login.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface LoginService extends IRequestResultListener, BaseService {

    String SERVICE_NAME = "com.ixtatix.trip.module.LoginService";

    ServiceObserver getObserver();

    void sendVerifyCode(String phoneNumber);

    void loginByMobile(String inviteCode, String mobile, String verifyCode);

    void register(String inviteCode, String mobile, String verifyCode);

    void loginByDeviceCode(String inviteCode, String mobile, String verifyCode);

    void requestUserInfo();

}
