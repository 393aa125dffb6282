/*
 * Contract for a service that fetches a member's account, personal info and coupons, with the
 * results delivered through the ServiceObserver that getObserver returns.
 */
package com.ixtatix.trip.module.PersonalCenter.money.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface MoneyService extends IRequestResultListener, BaseService {

    String SERVICE_NAME = "com.ixtatix.trip.module.MoneyService";

    ServiceObserver getObserver();

    void queryAccount();

    void queryPersonInfo();

    void queryCoupon();

}
