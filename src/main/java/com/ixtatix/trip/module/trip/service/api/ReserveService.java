/*
 * Declares the reservation service contract for loading user info, requesting a delivery at a
 * coordinate and reserving a car. It extends IRequestResultListener and BaseService and exposes a
 * ServiceObserver.
 */
package com.ixtatix.trip.module.trip.service.api;

import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface ReserveService extends IRequestResultListener, BaseService {

	String SERVICE_NAME = "com.ixtatix.trip.module.trip.service.interfaces.ReserveService";

	ServiceObserver getObserver();
	
	void loadUserInfo(ActionType actionType);

	void requestDelivery(double lat, double lng);

	void reserveCar(String vin, double lat, double lng,int type);
}
