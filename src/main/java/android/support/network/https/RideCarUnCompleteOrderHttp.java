/*
 * Fetches an uncompleted ride order for the session user. request posts RIDE_CAR_UN_COMPLETE with
 * the refresh token as memberId and the given deliveryId, and the class is typed on
 * RideCarDetailOrder.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.bean.RideCarDetailOrder;
import com.ixtatix.trip.SessionManager;

public class RideCarUnCompleteOrderHttp extends CMDHttp<RideCarDetailOrder> {

    public void request(String deliveryId) {
        new Builder().url("https://api.carshare.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.RIDE_CAR_UN_COMPLETE))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("deliveryId", deliveryId)
                .commit();
    }
}
