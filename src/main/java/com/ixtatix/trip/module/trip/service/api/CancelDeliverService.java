package com.ixtatix.trip.module.trip.service.api;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

public interface CancelDeliverService extends IRequestResultListener, BaseService {

	/**
	 * The name uses a service.interfaces path rather than this api package, so it does not follow
	 * the class location.
	 */
	String serviceName = "com.ixtatix.trip.module.trip.service.interfaces.CancelDeliverService";

	ServiceObserver getObserver();

	void cancelDeliver(String deliveryId);

	void cancelDeliverWithReason(String deliveryId, String cancelReason);
	
	void cancelDeliverWithDetail(String deliverId, String destination, String detail);
	
}
