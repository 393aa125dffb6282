package android.support.network.https;

import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;

public class UserInfoHttp extends CMDHttp<UserInfoResBean> {
	/**
	 * memberId is read from the session's refresh token each time this runs.
	 */
	public void obtainUserInfo(){
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", "10005")
		.addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
		.commit();
	}
}
