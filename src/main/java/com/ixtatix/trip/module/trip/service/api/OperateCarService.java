/*
 * Declares the car-operation service contract: return, reserve, door control, reservation cancel,
 * car change, car seeking and renting. It extends IRequestResultListener and BaseService and
 * exposes a ServiceObserver, and unlike CheckUseCarStateService none of its methods take an
 * ActionType.
 */
package com.ixtatix.trip.module.trip.service.api;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface OperateCarService extends IRequestResultListener, BaseService {

    String SERVICE_NAME = "com.ixtatix.trip.module.OperateCarService";

    ServiceObserver getObserver();

    void returnCar(String rentNum);

    void reserveCar(String vin,double lat, double lng,int type);

    void operateDoor(String rentNum,int mode,double lat, double lng);

    void cancelReserve(String scheduleId,String type);

    void changeCar(String rentNum,String scheduleId, double lat, double lng);

    void seekCar(String vin,String scheduleId,String rentNum, double lat, double lng);

    void rentCar(String scheduleId,String vin,double lat,double lng);

}
