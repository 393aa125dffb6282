/*
 * Service contract for car search that also receives network results as an IRequestResultListener
 * and passes them to callers through its ServiceObserver.
 */
package com.ixtatix.trip.module.scan.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface SearchCarService extends IRequestResultListener, BaseService {
    String SERVICE_NAME = "com.ixtatix.trip.module.SearchCarService";

    ServiceObserver getObserver();

    void searchCar(String keyword, double baiduLat, double baiduLng);

}
