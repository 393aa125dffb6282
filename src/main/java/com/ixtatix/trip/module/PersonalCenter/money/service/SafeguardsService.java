package com.ixtatix.trip.module.PersonalCenter.money.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

/**
 * Same pay calls as RechargeService plus querySafeguards; all replies come back through the
 * observer from getObserver.
 */
public interface SafeguardsService extends IRequestResultListener, BaseService {

    String SERVICE_NAME = "com.ixtatix.trip.module.SafeguardsService";

    ServiceObserver getObserver();

    void requestWechatPay(int type, double totalFee);

    void querySafeguards();

    void requestAlipayPay(int type, double totalFee);


    /**
     * Asks for the deposit to be refunded (cmd 20012); the reply arrives as _REFUND_.
     */
    void submitRefund();
}
