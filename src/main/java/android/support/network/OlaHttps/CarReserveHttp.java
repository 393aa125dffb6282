/*
 * Books a vehicle: reserveCar posts the booking command, the stored member id, the vin, a position
 * and a type to the service endpoint.
 */
package android.support.network.OlaHttps;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;

public class CarReserveHttp extends CMDHttp<ReserveResBean> {

    /**
     * 预约车辆
     */
    public void reserveCar(String vin, double lat, double lng, int type) {
        // Numbers become text by concatenation with an empty string, so a lat of 31.25 is sent as
        // "31.25"; the type value fills both "type" and "scheduleTime".
        new CMDHttp.Builder()
                .url("https://api.rental-service.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.BOOK_CAR))
                .addPostParams("memberId", ShareUtils.getMemberID())
                .addPostParams("vin", vin)
                .addPostParams("gdLng", lng + "")
                .addPostParams("gdLat", lat + "")
                .addPostParams("type", type + "")
                .addPostParams("scheduleTime", type + "")
                .commit();

    }

}
