package com.ixtatix.trip.module.trip.service.request;

import android.support.base.BaseReqItem;

/**
 * Request body for the member's use-car state.
 */
public class CheckUseCarStateReqItem extends BaseReqItem {

	private String memberId;

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
}
