package android.support.network.OlaHttps;

import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;

public class CarReserveHttp extends CMDHttp<ReserveResBean> {

    /**
     * 预约车辆
     */
    public void reverseCar(String vin, double Latitude, double Longitude, int type) {
        // Coordinates are sent as decimal strings made by concatenation.
        new CMDHttp.Builder()
                .url("https://api.rental-service.example/app/service.json")
                .addPostParams("cmd", "50001")
                .addPostParams("memberId", ShareUtils.getMemberID())
                .addPostParams("vin", vin)
                .addPostParams("gdLng", Longitude + "")
                .addPostParams("gdLat", Latitude + "")
                .addPostParams("type", type + "")
                .addPostParams("scheduleTime", type + "")
                .commit();

    }

}
