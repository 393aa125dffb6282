/*
 * Request item carrying a rental number and a member id on top of BaseReqItem, with plain getters
 * and setters.
 */
package com.ixtatix.trip.module.trip.service.request;

import android.support.base.BaseReqItem;

public class FinishRentReqItem extends BaseReqItem {

	private String rentNum;
	private String memberId;

	public String getRentNum() {
		return rentNum;
	}

	public void setRentNum(String rentNum) {
		this.rentNum = rentNum;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	
}
