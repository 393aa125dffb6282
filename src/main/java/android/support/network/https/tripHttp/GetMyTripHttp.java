/*
 * Posts the GET_MY_NEW_TRIP command to the service endpoint to fetch one page of trips, twenty
 * entries per page, at the given pageIndex.
 */
package android.support.network.https.tripHttp;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class GetMyTripHttp extends CMDHttp<String>{

    public void getMyTrip(String pageIndex) {
        new Builder().url("https://api.carshare.example/app/service.json").addPostParams("cmd", String.valueOf(Command.GET_MY_NEW_TRIP)).addPostParams("pageSize", "20").addPostParams("pageIndex", pageIndex).commit();
    }

}
