package com.ixtatix.trip.module.login.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

/**
 * 电子协议: the reply (_AGREEMENT_) is an AgreementItem with the agreement url.
 */
public interface AgreementService extends IRequestResultListener, BaseService {

    String SERVICE_NAME = "com.ixtatix.trip.module.AgreementService";

    ServiceObserver getObserver();

    void requestAgreement();
}
