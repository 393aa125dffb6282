/*
 * Holds the car's vin, the rent number, the schedule id, a type string and a point for the horn
 * command. Setters only store values. Unset strings stay null and unset coordinates stay 0.0.
 */
package com.ixtatix.trip.module.trip.service.request;

import android.support.base.BaseReqItem;

/**
 * Request body for finding a car by its horn (cmd 50012).
 */
public class OperateSeekCarReqItem extends BaseReqItem {

	private String vin;
	private String rentNum;
	private String scheduleId;
	private String type;
	private double gdLat;
	private double gdLng;

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setRentNum(String rentNum) {
		this.rentNum = rentNum;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setGdLat(double gdLat) {
		this.gdLat = gdLat;
	}

	public void setGdLng(double gdLng) {
		this.gdLng = gdLng;
	}
}
