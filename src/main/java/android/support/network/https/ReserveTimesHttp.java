/*
 * Asks for the reservation times of one schedule. It posts GET_RESERVE_TIME with the scheduleId
 * and the session refresh token as memberId, sets the post_ola_long_minute method, then commits.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.trip.model.ReserveTimeBean;

public class ReserveTimesHttp extends CMDHttp<ReserveTimeBean>{
	
	public void getReserveTimes(String scheduleId){
		new Builder().url("https://api.carshare.example/app/service.json")
		.method("post_ola_long_minute")
		.addPostParams("cmd", String.valueOf(Command.GET_RESERVE_TIME))
		.addPostParams("scheduleId", scheduleId)
		.addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
		.commit();
	}

}
