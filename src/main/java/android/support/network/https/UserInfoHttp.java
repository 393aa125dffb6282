/*
 * Fetches user info for the session user. obtainUserInfo posts GET_USER_INFO with the refresh
 * token as memberId, and the class is typed on UserInfoResBean.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;

public class UserInfoHttp extends CMDHttp<UserInfoResBean> {
	public void obtainUserInfo(){
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.GET_USER_INFO))
		.addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
		.commit();
	}
}
