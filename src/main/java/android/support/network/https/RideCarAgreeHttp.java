/*
 * Posts RIDE_CAR_AGREE with only the session refresh token as memberId. request takes no
 * arguments, so it acts only on the session user, and the class is typed on RideCarOrder.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.bean.RideCarOrder;
import com.ixtatix.trip.SessionManager;

public class RideCarAgreeHttp extends CMDHttp<RideCarOrder> {

    public void request() {
        new Builder().url("https://api.carshare.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.RIDE_CAR_AGREE))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .commit();
    }
}
