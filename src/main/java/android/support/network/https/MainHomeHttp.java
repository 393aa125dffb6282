/*
 * Loads the user's information by posting GET_USER_INFO with memberId from SessionManager's
 * refresh token; request() takes no arguments, so every value comes from the session.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;

public class MainHomeHttp extends CMDHttp<String> {


    public void request() {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_USER_INFO))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .commit();

    }

}
