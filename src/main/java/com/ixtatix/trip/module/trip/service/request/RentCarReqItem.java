/*
 * Holds the member, car vin, schedule id and point sent to start a rent. Setters only store their
 * value. Any string left unset stays null and any unset coordinate stays 0.0.
 */
package com.ixtatix.trip.module.trip.service.request;

import android.support.base.BaseReqItem;

/**
 * Request body for starting a rent (cmd 50003).
 */
public class RentCarReqItem extends BaseReqItem {

	private String memberId;
	private String vin;
	private String scheduleId;
	private double gdLat;
	private double gdLng;

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setVin(String vin) {
		this.vin = vin;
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
