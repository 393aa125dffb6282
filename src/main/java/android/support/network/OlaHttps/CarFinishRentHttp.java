/*
 * Sends the command that ends a rental: finishRent builds a POST to the service endpoint with the
 * command code, the stored member id and the given rental number, then commits it.
 */
package android.support.network.OlaHttps;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class CarFinishRentHttp extends CMDHttp<String> {

    public void finishRent(String rentNum) {
        new CMDHttp.Builder()
                .url("https://api.rental-service.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.REMOTE_RETURN_CAR))
                .addPostParams("memberId", ShareUtils.getMemberID())
                .addPostParams("rentNum", rentNum)
                .commit();
    }
}
