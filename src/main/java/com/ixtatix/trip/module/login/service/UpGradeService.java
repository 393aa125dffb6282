/*
 * Declares the upgrade service, whose checkUpgrade result reaches the ServiceObserver returned by
 * getObserver.
 */
package com.ixtatix.trip.module.login.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface UpGradeService extends IRequestResultListener, BaseService {

    String SERVICE_NAME = "com.ixtatix.trip.module.UpGradeService";

    ServiceObserver getObserver();

    void checkUpgrade();
}
