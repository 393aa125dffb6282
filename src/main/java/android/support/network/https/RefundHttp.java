/*
 * Posts the REFUND command with the session refresh token as memberId, and sets no Builder method.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;

public class RefundHttp extends CMDHttp<String> {

	public void refund(){
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.REFUND))
		.addPostParams("memberId",SessionManager.getInstance().getRefreshToken())
		.commit();
	}
}
