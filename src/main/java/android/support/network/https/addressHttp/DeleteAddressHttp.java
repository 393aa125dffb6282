/*
 * Deletes one saved address, posting ADDRESS_DELETE with the addressId and the session refresh
 * token as memberId. The edit and new-address requests read ShareUtils.getMemberInfo instead.
 */
package android.support.network.https.addressHttp;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;

public class DeleteAddressHttp extends CMDHttp<String> {
	
	public void deleteAddress(String addressId){
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.ADDRESS_DELETE))
		.addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
		.addPostParams("addressId",addressId)
		.commit();
	}
}
