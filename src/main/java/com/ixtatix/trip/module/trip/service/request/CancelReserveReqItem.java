/*
 * Holds the member, schedule id and cancel type sent to cancel a reservation. Setters only store
 * values, and any field left unset stays null.
 */
package com.ixtatix.trip.module.trip.service.request;

import android.support.base.BaseReqItem;

/**
 * Request body for cancelling a reservation (cmd 50002).
 */
public class CancelReserveReqItem extends BaseReqItem {

	private String memberId;
	private String scheduleId;
	private String type;

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public void setType(String type) {
		this.type = type;
	}
}
