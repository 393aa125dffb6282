/*
 * Updates a saved address, posting ADDRESS_EDIT with the receiver name, phone and address text for
 * the given addressId.
 */
package android.support.network.https.addressHttp;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class EditAddressHttp extends CMDHttp<String> {

	/**
	 * Every field is posted on each call with no check for null or empty values. memberId comes
	 * from ShareUtils.getMemberInfo.
	 */
	public void editAddress(String receiverName,String receiverTel,String receiverAddress,String addressId){
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.ADDRESS_EDIT))
		.addPostParams("memberId", ShareUtils.getMemberInfo())
		.addPostParams("receiverName", receiverName)
		.addPostParams("receiverTel", receiverTel)
		.addPostParams("receiverAddress", receiverAddress)
		.addPostParams("addressId", addressId)
		.commit();
	}
}
