/*
 * Books a car with the BOOK_CAR command. It posts the vehicle, the position, the session refresh
 * token as memberId and a numeric type.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;

public class ReserveCarHttp extends CMDHttp<ReserveResBean> {
	
	/**
	 * Each number is appended to an empty string, so type 2 is sent as "2" and a latitude of 31.2
	 * as "31.2".
	 */
	public void reserveCar(String  vin,double lat,double lng,int type){
		new Builder().url("https://api.carshare.example/app/service.json")
		.method("post_ola_long_minute")
		.addPostParams("cmd", String.valueOf(Command.BOOK_CAR))
		.addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
		.addPostParams("vin", vin)
		.addPostParams("gdLat", lat+"")
		.addPostParams("gdLng", lng+"")
		.addPostParams("type",type+"")
		.commit();
	}

}
