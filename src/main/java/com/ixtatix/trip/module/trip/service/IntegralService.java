/*
 * Declares a service that is its own request-result listener, exposes the observer that relays
 * results, and starts the integral request.
 */
package com.ixtatix.trip.module.trip.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface IntegralService extends IRequestResultListener,BaseService {
    String SERVICE_NAME = "com.ixtatix.trip.module.trip.service.IntegralService";

    ServiceObserver getObserver();

    void requestIntegral();
}
