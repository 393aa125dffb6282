/*
 * Fetches splash content for an area, posting GET_SPLASH with the area string and no member id.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class SplashHttp extends CMDHttp<String>{

	public void getSplash(String area) {
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.GET_SPLASH))
		.addPostParams("area", area)
		.commit();
	}
}
