/*
 * Loads one page of the member's order records. It posts GET_ORDER_RECORD with memberId from
 * ShareUtils.getMemberInfo and the page index as decimal text, so page 3 is sent as "3".
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.PersonalCenter.order.model.OrderItem;

public class TripHttp extends CMDHttp<OrderItem> {
	public void getTripList(int pageIndex){
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.GET_ORDER_RECORD))
		.addPostParams("memberId", ShareUtils.getMemberInfo())
		.addPostParams("pageIndex", String.valueOf(pageIndex))
		.commit();
	}

}
