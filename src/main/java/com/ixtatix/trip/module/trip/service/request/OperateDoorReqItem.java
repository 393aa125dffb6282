/*
 * Request item with a member id, a rental number, the isOpenDoor value held as a String, and a
 * longitude and latitude pair, all on top of BaseReqItem.
 */
package com.ixtatix.trip.module.trip.service.request;

import android.support.base.BaseReqItem;

public class OperateDoorReqItem extends BaseReqItem {

	private String memberId;
	private String rentNum;
	private String isOpenDoor;
	/**
	 * Longitude and latitude are set separately as doubles, so callers must keep the two from
	 * being swapped.
	 */
	private double gdLng;
	private double gdLat;

	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getRentNum() {
		return rentNum;
	}
	public void setRentNum(String rentNum) {
		this.rentNum = rentNum;
	}
	public String getIsOpenDoor() {
		return isOpenDoor;
	}
	public void setIsOpenDoor(String isOpenDoor) {
		this.isOpenDoor = isOpenDoor;
	}

	public double getGdLng() {
		return gdLng;
	}

	public void setGdLng(double gdLng) {
		this.gdLng = gdLng;
	}

	public double getGdLat() {
		return gdLat;
	}

	public void setGdLat(double gdLat) {
		this.gdLat = gdLat;
	}
}
