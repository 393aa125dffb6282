package android.support.network.https;

import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;

public class IllegalHttp extends CMDHttp<String> {

    /**
     * The only field besides cmd is memberId, taken from the session refresh token at call time.
     */
    public void getIllegal() {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", "60016")
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())

                .commit();
    }
}
