package android.support.network.https;

import android.support.network.CMDHttp;

public class UpSplashHttp extends CMDHttp<String>{

	/**
	 * Keys are lowercase adid and type; both values are sent as given.
	 */
	public void upSplash(String adId,String type) {
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", "70020")
		.addPostParams("adid", adId)
		.addPostParams("type", type)
		.commit();
	}
}
