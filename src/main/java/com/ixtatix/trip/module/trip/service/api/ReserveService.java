package com.ixtatix.trip.module.trip.service.api;

import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface ReserveService extends IRequestResultListener, BaseService {

	/**
	 * Like CancelDeliverService, the name uses the interfaces path, not this package.
	 */
	String serviceName = "com.ixtatix.trip.module.trip.service.interfaces.ReserveService";

	ServiceObserver getObserver();
	
	void reserve(ActionType actionType);

	void reserveAt(double lng, double lat);

	/**
	 * Coordinates go longitude then latitude, the same order as reserveAt.
	 */
	void reserveCar(String carQrcode, double lng, double lat,int index);
}
