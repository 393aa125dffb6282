/*
 * Contract for order queries: rent records filtered by status and settlement info for one lease.
 * It is looked up by SERVICE_NAME, and results arrive through the observer.
 */
package com.ixtatix.trip.module.PersonalCenter.order.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

/**
 * 订单接口
 * */
public interface OrderService extends IRequestResultListener, BaseService {
    String SERVICE_NAME ="com.ixtatix.trip.OrderService";
    ServiceObserver getObserver();
    void queryRentRecords(int status);
    void getSettlementInfo(String leaseNum);
}
