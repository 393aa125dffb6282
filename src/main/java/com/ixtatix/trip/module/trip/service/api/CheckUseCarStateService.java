/*
 * Declares a service contract for car-use state checks, reserving and renting, current cost, user
 * info and car lookups. It extends IRequestResultListener and BaseService and exposes a
 * ServiceObserver. Every method except loadAllCars also receives an ActionType.
 */
package com.ixtatix.trip.module.trip.service.api;

import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

/**
 * 检查用车状态
 */
public interface CheckUseCarStateService extends IRequestResultListener, BaseService {

    String SERVICE_NAME = "com.ixtatix.trip.CheckUseCarStateService";

    ServiceObserver getObserver();

    void checkState(ActionType actionType);

    void reserveCar(String vin,double lat, double lng,int type,ActionType actionType);

    void queryCurrentCost(String rentNum, ActionType actionType);

    void rentCar(String scheduleId,String vin,double lat,double lng,ActionType actionType);

    void loadUserInfo(ActionType actionType);

    void checkAfterStart(ActionType actionType);

    void checkAfterEnd(ActionType actionType);

    void loadCarList(double lat, double lng, ActionType actionType);

    void queryCarInfo(String vin, String numberPlate, ActionType actionType);

    void startCheck(ActionType actionType);

    /**
     * loadAllCars is the only method here that takes neither coordinates nor an ActionType.
     */
    void loadAllCars();
}
