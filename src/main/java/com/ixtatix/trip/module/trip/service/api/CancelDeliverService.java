/*
 * Declares the delivery-cancellation service contract. It extends IRequestResultListener and
 * BaseService, exposes a ServiceObserver, and takes the coordinates for cancelDelivery as strings
 * rather than doubles.
 */
package com.ixtatix.trip.module.trip.service.api;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface CancelDeliverService extends IRequestResultListener, BaseService {

	String SERVICE_NAME = "com.ixtatix.trip.module.trip.service.interfaces.CancelDeliverService";

	ServiceObserver getObserver();

	void queryServicePhone(String deliveryId);

	void queryCarInfo(String vin, String numberPlate);
	
	void cancelDelivery(String rentNum, String lat, String lng);
	
}
