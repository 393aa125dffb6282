/*
 * Contract for asking which refund methods apply and for requesting a balance refund to an
 * account, where each call also takes the ActionType its reply is tagged with.
 */
package com.ixtatix.trip.module.PersonalCenter.money.service;

import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface RefundBalanceService extends IRequestResultListener, BaseService {

    String SERVICE_NAME = "com.ixtatix.trip.module.RefundBalanceService";

    ServiceObserver getObserver();

    void requestRefund(int payType, String account,double money,ActionType type);

    void queryRefundType(ActionType type);

}
