package com.ixtatix.trip.module.trip.service.request;

import android.support.base.BaseReqItem;

/**
 * Request body for a car delivery to a point (cmd 50022).
 */
public class DeliverReqItem extends BaseReqItem {

	private String memberId;
	private double gdLat;
	private double gdLng;

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setGdLat(double gdLat) {
		this.gdLat = gdLat;
	}

	public void setGdLng(double gdLng) {
		this.gdLng = gdLng;
	}
}
