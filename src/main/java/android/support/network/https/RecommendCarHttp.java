/*
 * Requests recommended cars near a point. getRecommendCar posts GET_RECOMMEND_CAR with the
 * coordinates as decimal strings through the inherited Builder, then commits.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.trip.service.resonse.CarMapResBean;

public class RecommendCarHttp extends CMDHttp<CarMapResBean> {

	public void getRecommendCar(double lat, double lng) {
		new Builder().url("https://api.carshare.example/app/service.json")
		.method("post_ola_long_minute")
		.addPostParams("cmd", String.valueOf(Command.GET_RECOMMEND_CAR))
		.addPostParams("gdLat", ""+lat)
		.addPostParams("gdLng",""+lng)
		.commit();
	}
}
