/*
 * Posts GET_CHECK_ILLEGAL with only memberId, taken from SessionManager's refresh token when the
 * call runs; no other filter or paging is sent.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;

public class IllegalHttp extends CMDHttp<String> {

    public void getIllegal() {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_CHECK_ILLEGAL))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())

                .commit();
    }
}
