/*
 * Declares the password-reset service: sending a verification code and resetting the password,
 * with results reported through the ServiceObserver from getObserver.
 */
package com.ixtatix.trip.module.login.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface NewPasswordService extends IRequestResultListener, BaseService {

    String SERVICE_NAME = "com.ixtatix.trip.module.NewPasswordService";

    ServiceObserver getObserver();

    void sendVerifyCode(String phoneNumber);

    void resetPassword(String newPassword, int type, String verifyCode);

}
