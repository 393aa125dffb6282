/*
 * Requests vehicles near a position by posting GET_VEHICLE_LIST with gpsLat and gpsLng, plus a
 * fixed paging of "2" and a fixed state of "0"; the doubles become text through string
 * concatenation.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.trip.service.resonse.MapCarListResponse;

public class CarListInfoHttp extends CMDHttp<MapCarListResponse> {

    public void getCarListInfo(double lat,double lng) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_VEHICLE_LIST))
                .addPostParams("paging", "2")
                .addPostParams("gpsLat", lat + "")
                .addPostParams("gpsLng", lng + "")
                .addPostParams("state", "0")
                .commit();
    }
}
