/*
 * Requests a share URL by posting only the GET_SHAREURL command, with no member id and no Builder
 * method.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class ShareHttp extends CMDHttp<String>{

	public void getShare() {
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.GET_SHAREURL))
		.commit();
	}

}
