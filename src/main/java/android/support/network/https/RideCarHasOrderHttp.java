/*
 * Asks whether the session user has a ride order. request posts RIDE_CAR_HAS_ORDER with only the
 * refresh token as memberId, and the class is typed on RideCarOrderStatus.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.bean.RideCarOrderStatus;
import com.ixtatix.trip.SessionManager;

public class RideCarHasOrderHttp extends CMDHttp<RideCarOrderStatus> {
    public void request() {
        new Builder().url("https://api.carshare.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.RIDE_CAR_HAS_ORDER))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .commit();
    }
}
