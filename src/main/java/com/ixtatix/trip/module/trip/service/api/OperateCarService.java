package com.ixtatix.trip.module.trip.service.api;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface OperateCarService extends IRequestResultListener, BaseService {

    String serviceName = "com.ixtatix.trip.module.OperateCarService";

    ServiceObserver getObserver();

    void operateCar(String cmd);

    /**
     * Coordinate order differs between methods: this one and the two position variants take
     * latitude first, while operateCarWithMode and reportOperation take longitude first.
     */
    void operateCarAt(String cmd,double lat, double lng,int interval);

    void operateCarWithMode(String cmd,int mode,double lng, double lat);

    void operateCarWithCmd(String cmd,String mcc);

    void operateCarAtPosition(String cmd,String rentId, double lat, double lng);

    void operateCarWithPosition(String cmd,String mcc,String rentId, double lat, double lng);

    void reportOperation(String cmd,String rentId,double gdLng,double gdLat);

}
