/*
 * Holds the search point, page and state for the nearby car list. Setters only store values, and
 * any field never set keeps the int or double default of zero.
 */
package com.ixtatix.trip.module.trip.service.request;

import android.support.base.BaseReqItem;

/**
 * Request body for the car list around a point (cmd 40007).
 */
public class CarListReqItem extends BaseReqItem {

	private double gpsLat;
	private double gpsLng;
	private int paging;
	private int state;

	public void setGpsLat(double gpsLat) {
		this.gpsLat = gpsLat;
	}

	public void setGpsLng(double gpsLng) {
		this.gpsLng = gpsLng;
	}

	public void setPaging(int paging) {
		this.paging = paging;
	}

	public void setState(int state) {
		this.state = state;
	}
}
