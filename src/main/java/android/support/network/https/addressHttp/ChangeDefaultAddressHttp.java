/*
 * Marks one saved address as the default, posting ADDRESS_SET_DEFAULT with the addressId and a
 * memberId taken from ShareUtils.getMemberInfo, not the session token.
 */
package android.support.network.https.addressHttp;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class ChangeDefaultAddressHttp extends CMDHttp<String> {

	public void changeDefaultAddress(String addressId){
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.ADDRESS_SET_DEFAULT))
		.addPostParams("memberId", ShareUtils.getMemberInfo())
		.addPostParams("addressId",addressId)
		.commit();
	}
}
