/*
 * Contract for the password-change service. A caller subscribes on getObserver, calls
 * changePassword, and gets the server reply through the inherited request-result callbacks, which
 * the implementation forwards to that observer.
 */
package com.ixtatix.trip.module.settingabout.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface SettingPwdService extends IRequestResultListener, BaseService {
    public static final String SERVICE_NAME = "com.ixtatix.trip.module.SettingPwdService";

    public ServiceObserver getObserver();

    public void changePassword(String oldPwd, String newPwd, int type);
}
