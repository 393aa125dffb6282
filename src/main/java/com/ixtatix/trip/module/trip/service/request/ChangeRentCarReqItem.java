/*
 * Holds the member, rent number, schedule id and point sent to change the rented car. Setters only
 * store values. Unset ids stay null and unset coordinates stay 0.0, since the point is held as
 * doubles.
 */
package com.ixtatix.trip.module.trip.service.request;

import android.support.base.BaseReqItem;

/**
 * Request body for changing the rented car (cmd 50020).
 */
public class ChangeRentCarReqItem extends BaseReqItem {

	private String memberId;
	private String rentNum;
	private String scheduleId;
	private double gdLat;
	private double gdLng;

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setRentNum(String rentNum) {
		this.rentNum = rentNum;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public void setGdLat(double gdLat) {
		this.gdLat = gdLat;
	}

	public void setGdLng(double gdLng) {
		this.gdLng = gdLng;
	}
}
