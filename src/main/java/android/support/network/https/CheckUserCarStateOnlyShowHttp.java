/*
 * Builds the same CHECK_USE_CAR_STATE request, with the same memberId source, as
 * CheckUserCarStateHttp; the request itself is identical, and only the class type differs.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class CheckUserCarStateOnlyShowHttp extends CMDHttp<String> {


    public void checkUserCarState() {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.CHECK_USE_CAR_STATE))
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .commit();
    }

}
