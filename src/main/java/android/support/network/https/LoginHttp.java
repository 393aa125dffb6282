package android.support.network.https;

import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.login.model.LogInItem;

/**
 * 登录
 */
public class LoginHttp extends CMDHttp<LogInItem> {

    /**
     * tel is always sent empty and deviceType is always 0. The device token is read from
     * SessionManager at call time, so it must be stored before this runs.
     */
    public void loginForCode(String device, String phone, String code) {

        new Builder()
                .url("https://api.rideshare.example/auth/loginAuth.json")
                .method("post_ola_long_minute")
                .addPostParams("code", code)
                .addPostParams("deviceCode", device)
                .addPostParams("mobile", phone)
                .addPostParams("tel", "")
                .addPostParams("deviceToken", SessionManager.getInstance().getDeviceToken())  // 设备唯一标识
                .addPostParams("deviceType", 0)
                .commit();

    }

}
