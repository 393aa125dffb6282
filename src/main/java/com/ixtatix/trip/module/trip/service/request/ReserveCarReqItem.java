/*
 * Holds the member, car vin, reserve type and point sent to reserve a car. Here the type is an
 * int, unlike the string type of the cancel body. Unset fields keep the Java defaults.
 */
package com.ixtatix.trip.module.trip.service.request;

import android.support.base.BaseReqItem;

/**
 * Request body for reserving a car (cmd 50001).
 */
public class ReserveCarReqItem extends BaseReqItem {

	private String memberId;
	private String vin;
	private int type;
	private double gdLat;
	private double gdLng;

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setGdLat(double gdLat) {
		this.gdLat = gdLat;
	}

	public void setGdLng(double gdLng) {
		this.gdLng = gdLng;
	}
}
