/*
 * Posts UPDATE_ADVERTISING with the ad id under the lowercase key adid and a type string from the
 * caller, with no member id.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class UpSplashHttp extends CMDHttp<String>{

	public void upSplash(String adId,String type) {
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.UPDATE_ADVERTISING))
		.addPostParams("adid", adId)
		.addPostParams("type", type)
		.commit();
	}
}
