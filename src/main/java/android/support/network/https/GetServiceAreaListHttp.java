/*
 * Posts GET_SERVICE_AREA with areaCode read from LocationManager2's city code at the moment of the
 * call, so a change of city before calling changes the request.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.location.LocationManager2;

public class GetServiceAreaListHttp extends CMDHttp<String> {
    public void getServiceArea() {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_SERVICE_AREA))
                .addPostParams("areaCode", LocationManager2.getInstance().getCityCode())
                .commit();
    }
}
