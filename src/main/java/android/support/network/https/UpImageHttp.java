/*
 * Sends four image strings, img1 to img4, for one rental number along with the user address,
 * posting UP_IMAGE. It sets post_ola_multi_img, a method that no other request here uses.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class UpImageHttp extends CMDHttp<String>{
	
	public void upImage(String rentNum,String img1,String img2,String img3,String img4,String userAddress){
		new Builder().url("https://api.carshare.example/app/service.json")
		.method("post_ola_multi_img")
		.addPostParams("cmd", String.valueOf(Command.UP_IMAGE))
		.addPostParams("rentnum", rentNum)
		.addPostParams("img1", img1)
		.addPostParams("img2", img2)
		.addPostParams("img3", img3)
		.addPostParams("img4", img4)
		.addPostParams("useraddress", userAddress)
		.commit();
	}

}
