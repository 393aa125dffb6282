/*
 * Ends a rental remotely by posting REMOTE_RETURN_CAR with rentNum and memberId from
 * SessionManager's refresh token, using the "post_ola_long_minute" method; the class is
 * parameterised with FinishRentResBean.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;
import android.support.network.beans.FinishRentResBean;

import com.ixtatix.trip.SessionManager;

public class FinishRentHttp extends CMDHttp<FinishRentResBean> {

    public void finishRent(String rentNum) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.REMOTE_RETURN_CAR))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("rentNum", rentNum)
                .commit();
    }
    
}
