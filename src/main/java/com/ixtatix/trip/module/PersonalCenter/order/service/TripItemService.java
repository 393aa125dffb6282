/*
 * Contract for fetching one trip's detail by lease number and type, looked up by SERVICE_NAME.
 * Results are reported through the observer.
 */
package com.ixtatix.trip.module.PersonalCenter.order.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

/**
 * 行程详情接口
 * */
public interface TripItemService extends IRequestResultListener, BaseService {
    String SERVICE_NAME ="com.ixtatix.trip.TripItemService";
    ServiceObserver getObserver();
    void queryTripDetail(String leaseNum,int type);
}
