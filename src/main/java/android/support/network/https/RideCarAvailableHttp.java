/*
 * Checks ride availability for an area. request posts RIDE_CAR_AVAILABLE with the given areaCode
 * and, unlike the other ride requests, reads no member id from the session.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.bean.RideCarAvailable;

public class RideCarAvailableHttp extends CMDHttp<RideCarAvailable> {
    public void request(String areaCode) {
        new Builder().url("https://api.carshare.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.RIDE_CAR_AVAILABLE))
                .addPostParams("areaCode", areaCode)
                .commit();
    }
}
