/*
 * Cancels one ride delivery for the session user, posting the delivery id together with the app's
 * current coordinates.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.bean.RideCarOrder;
import com.ixtatix.trip.SessionManager;

public class RideCarCancelOrderHttp extends CMDHttp<RideCarOrder> {

    /**
     * Longitude is added before latitude, the reverse of the parameter order. cause is always sent
     * empty and source always as the literal "user", so a caller cannot pass a reason.
     */
    public void request(String deliveryId, double appLng, double appLat) {
        new Builder().url("https://api.carshare.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.RIDE_CAR_ORDER_CANCEL))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("appLng", String.valueOf(appLng))
                .addPostParams("appLat", String.valueOf(appLat))
                .addPostParams("cause", "")
                .addPostParams("source", "user")
                .addPostParams("deliveryId", deliveryId)
                .commit();
    }
}
