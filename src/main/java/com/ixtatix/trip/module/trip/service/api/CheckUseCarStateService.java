package com.ixtatix.trip.module.trip.service.api;

import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

/**
 * 检查用车状态
 */
public interface CheckUseCarStateService extends IRequestResultListener, BaseService {

    /**
     * The name's prefix does not follow this interface's package path, so it cannot be rebuilt
     * from the class name.
     */
    String serviceName = "com.ixtatix.trip.CheckUseCarStateService";

    ServiceObserver getObserver();

    void checkState(ActionType actionType);

    /**
     * Coordinates go longitude first in every method of this interface.
     */
    void checkStateForCar(String carId,double lng, double lat,int doorStatus,ActionType actionType);

    void checkStateForCarId(String carId, ActionType actionType);

    void checkStateForOrder(String orderId,String carId,double gdLng,double gdLat,ActionType actionType);

    void checkAfterDoor(ActionType actionType);

    void checkAfterStart(ActionType actionType);

    void checkAfterEnd(ActionType actionType);

    void checkStateAt(double lng, double lat, ActionType actionType);

    void checkStateForRent(String carId, String rentId, ActionType actionType);

    void startCheck(ActionType actionType);

    void cancelCheck();
}
