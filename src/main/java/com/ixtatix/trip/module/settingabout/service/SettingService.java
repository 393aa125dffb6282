/*
 * Contract for the settings service that sends a logout request. The reply comes back through the
 * inherited request-result callbacks and is relayed to listeners on getObserver.
 */
package com.ixtatix.trip.module.settingabout.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface SettingService extends IRequestResultListener, BaseService {
    public static final String SERVICE_NAME = "com.ixtatix.trip.module.SettingService";

    public ServiceObserver getObserver();

    public void logout();
}
