/*
 * Holds two address requests to the same endpoint, told apart only by the cmd value. One creates
 * an address and one lists them, and both take memberId from ShareUtils.getMemberInfo.
 */
package android.support.network.https.addressHttp;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class NewAddressHttp extends CMDHttp<String> {
	
	/**
	 * isDefault is a string from the caller, sent as given under the lowercase key isdefault.
	 */
	public void createNewAddress(String receiverName,String receiverTel,String receiverAddress,String isDefault){
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.NEW_ADDRESS))
		.addPostParams("memberId", ShareUtils.getMemberInfo())
		.addPostParams("receiverName", receiverName)
		.addPostParams("receiverTel", receiverTel)
		.addPostParams("receiverAddress", receiverAddress)
		.addPostParams("isdefault", isDefault)
		.commit();
	}
	
	/**
	 * Lists the member's addresses, posting only the cmd and memberId.
	 */
	public void getAddressList(){
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.ADDRESS_LIST))
		.addPostParams("memberId", ShareUtils.getMemberInfo())
		.commit();
	}
}
