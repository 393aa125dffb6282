package android.support.network.https;

import android.support.network.CMDHttp;

public class ShareHistoryHttp extends CMDHttp<String>{

	/**
	 * Sends only the cmd; no member or paging field is included.
	 */
	public void getShareList() {
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", "60041")
		.commit();
	}

}
