package android.support.network.https;

import android.support.network.CMDHttp;

import com.ixtatix.trip.bean.RideCarDetailOrder;
import com.ixtatix.trip.SessionManager;

public class RideCarUnCompleteOrderHttp extends CMDHttp<RideCarDetailOrder> {

    /**
     * Pairs the given deliveryId with the refresh token the session holds at the moment of the
     * call.
     */
    public void request(String deliveryId) {
        new Builder().url("https://api.carshare.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", "60052")
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("deliveryId", deliveryId)
                .commit();
    }
}
