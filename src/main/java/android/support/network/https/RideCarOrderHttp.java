/*
 * Places a ride order. request posts RIDE_CAR_ORDER with the start and destination coordinates and
 * place names, the area code, a trip mileage and the session refresh token as memberId.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.bean.RideCarOrder;
import com.ixtatix.trip.SessionManager;

public class RideCarOrderHttp extends CMDHttp<RideCarOrder> {

    /**
     * Coordinates go through String.valueOf(double) and mileage through String.valueOf(float), so
     * 12.5f is sent as "12.5". Very small or very large values come out in exponent form, such as
     * "1.0E-4". Place names are passed as given.
     */
    public void request(String areaCode, float mileage, double startLng, double startLat, String startPlace
            , double destinationLng, double destinationLat, String destinationPlace) {
        new Builder().url("https://api.carshare.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.RIDE_CAR_ORDER))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("startLng", String.valueOf(startLng))
                .addPostParams("startLat", String.valueOf(startLat))
                .addPostParams("startPlace", startPlace)
                .addPostParams("destinationLng", String.valueOf(destinationLng))
                .addPostParams("destinationLat", String.valueOf(destinationLat))
                .addPostParams("destinationPlace", destinationPlace)
                .addPostParams("areaCode", areaCode)
                .addPostParams("mileage", String.valueOf(mileage))
                .commit();
    }
}
