/*
 * Asks the service for the member's car-use state: checkCarStatus takes no arguments, posts the
 * status-check command with the stored member id, and commits it.
 */
package android.support.network.OlaHttps;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class CheckCarStatusHttp extends CMDHttp<String> {

    public void checkCarStatus() {
        new CMDHttp.Builder()
                .url("https://api.rental-service.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.CHECK_USE_CAR_STATE))
                .addPostParams("memberId", ShareUtils.getMemberID())
                .commit();
    }
}
