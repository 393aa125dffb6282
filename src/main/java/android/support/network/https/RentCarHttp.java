/*
 * Sends a rent-car request for a schedule, a vehicle identifier and a position, then commits it.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;

public class RentCarHttp extends CMDHttp<RentCarResBean> {
	
	/**
	 * memberId comes from ShareUtils.getMemberInfo, not the session token. Latitude and longitude
	 * are appended to an empty string, so 31.2 is sent as "31.2".
	 */
	public void rentCar(String scheduleId,String vin,double lat,double lng){
		new Builder().url("https://api.carshare.example/app/service.json")
		.method("post_ola_long_minute")
		.addPostParams("cmd", String.valueOf(Command.RENTAL_CAR))
		.addPostParams("memberId", ShareUtils.getMemberInfo())
		.addPostParams("vin", vin)
		.addPostParams("gdLat", lat+"")
		.addPostParams("gdLng", lng+"")
		.addPostParams("scheduleId",scheduleId)
		.commit();
	}

}
