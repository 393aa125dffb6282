/*
 * Contract for one photo download request. The implementation is its own request listener, so the
 * reply reaches subscribers through the ServiceObserver from getObserver.
 */
package com.ixtatix.trip.module.PersonalCenter.info.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface PersonPhotoService extends IRequestResultListener, BaseService {
    public final static String SERVICE_NAME = "com.ixtatix.trip.module.PersonPhotoService";

    public ServiceObserver getObserver();

    public void downloadPhoto();
}
