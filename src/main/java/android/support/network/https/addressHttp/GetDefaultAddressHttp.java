/*
 * Fetches the default address for the session user, posting GET_DEFAULT_ADDRESS with only the
 * refresh token as memberId. The class is typed on a plain String.
 */
package android.support.network.https.addressHttp;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;

public class GetDefaultAddressHttp extends CMDHttp<String> {

	public void getDefaultAddress(){
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.GET_DEFAULT_ADDRESS))
		.addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
		.commit();
	}
}
