/*
 * Posts CHECK_USE_CAR_STATE with memberId, read from ShareUtils.getMemberInfo() at each call, to
 * query the member's car-use state.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class CheckUserCarStateHttp extends CMDHttp<String> {

    public void checkUserCarState() {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.CHECK_USE_CAR_STATE))
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .commit();
    }

}
