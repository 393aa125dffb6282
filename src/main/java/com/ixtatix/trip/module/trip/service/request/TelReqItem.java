/*
 * Request item with public fields; type stays 0 unless set.
 */
package com.ixtatix.trip.module.trip.service.request;

import android.support.base.BaseReqItem;

public class TelReqItem extends BaseReqItem {

	public String deliveryId;
	public int type = 0;
	public String memberId;

}
