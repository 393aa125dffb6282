/*
 * Holds the member, rent number and point sent to cancel a car delivery. Setters only store
 * values, and any field left unset stays null. The point is kept as strings.
 */
package com.ixtatix.trip.module.trip.service.request;

import android.support.base.BaseReqItem;

/**
 * Request body for cancelling a car delivery (cmd 50023).
 */
public class CancelDeliverReqItem extends BaseReqItem {

	private String memberId;
	private String rentNum;
	private String gdLat;
	private String gdLng;

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setRentNum(String rentNum) {
		this.rentNum = rentNum;
	}

	public void setGdLat(String gdLat) {
		this.gdLat = gdLat;
	}

	public void setGdLng(String gdLng) {
		this.gdLng = gdLng;
	}
}
