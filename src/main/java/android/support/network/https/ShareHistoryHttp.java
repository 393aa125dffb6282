/*
 * Requests the share history by posting only GET_SHARE_HISTORY, with no member id and no Builder
 * method set.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class ShareHistoryHttp extends CMDHttp<String>{

	public void getShareList() {
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.GET_SHARE_HISTORY))
		.commit();
	}

}
