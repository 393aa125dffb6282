/*
 * Contract for payment requests: account info, coupon use and order settlement. SERVICE_NAME is
 * the key used with getSystemService, and results come back through the IRequestResultListener
 * callbacks to the observer.
 */
package com.ixtatix.trip.module.PersonalCenter.order.service;

import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

/**
 * 支付接口
 * */
public interface OrderPayService extends IRequestResultListener, BaseService {
    String SERVICE_NAME ="com.ixtatix.trip.OrderPayService";
    ServiceObserver getObserver();
    void getAccountInfo(ActionType actionType);
    /**
     * The caller's actionType is echoed back with the result so it can match responses to
     * requests.
     */
    void useCoupon(String leaseNum,double ab,int type,ActionType actionType);
    void settleOrder(String leaseNum,String couponNum,int type, ActionType actionType);
}
