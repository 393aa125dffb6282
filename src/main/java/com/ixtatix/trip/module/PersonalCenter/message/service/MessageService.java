/*
 * Contract for the message service looked up by SERVICE_NAME. requestMessages starts a request,
 * and its outcome comes back through the observer returned by getServiceObserver.
 */
package com.ixtatix.trip.module.PersonalCenter.message.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface MessageService extends IRequestResultListener , BaseService {
    final String SERVICE_NAME="com.ixtatix.trip.module.MessageService";

    ServiceObserver getServiceObserver();

    void requestMessages();
}
