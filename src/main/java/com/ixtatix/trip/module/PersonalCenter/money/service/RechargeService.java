/*
 * Contract for starting a WeChat or Alipay recharge for a given payment type and amount, with the
 * server's reply delivered to the ServiceObserver from getObserver.
 */
package com.ixtatix.trip.module.PersonalCenter.money.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface RechargeService extends IRequestResultListener, BaseService {

    String SERVICE_NAME = "com.ixtatix.trip.module.RechargeService";

    ServiceObserver getObserver();

    void requestWechatPay(int type, double totalFee);

    void requestAlipayPay(int type, double totalFee);

}
