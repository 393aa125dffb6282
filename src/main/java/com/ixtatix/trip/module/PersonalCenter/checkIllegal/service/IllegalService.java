/*
 * Declares the violation query service: callers read its observer through getObserver and start a
 * query with requestCheck. Because the interface is also a request listener, the implementation
 * receives the network results itself.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface IllegalService extends BaseService, IRequestResultListener {

    String SERVICE_NAME = "com.ixtatix.trip.module.CheckIllegalService";

    ServiceObserver getObserver();

    /**
     * 查询违章
     */
    void requestCheck(String vinCode, String licenseNum);

}
