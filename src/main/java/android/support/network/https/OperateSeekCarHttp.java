/*
 * Posts FIND_CAR with vin, rentNum, scheduleId, a fixed type of "0" and the position, using the
 * "post_ola_long_minute" method. The longitude parameter is named log but is posted under the key
 * lng, and both coordinates become text by prefixing an empty string.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class OperateSeekCarHttp extends CMDHttp<String> {

    public void seekCar(String vin, String scheduleId, String rentNum, double lat, double log) {

        new Builder()
                .url("https://api.rental.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.FIND_CAR))
                .addPostParams("vin", vin)
                .addPostParams("rentNum", rentNum)
                .addPostParams("scheduleId", scheduleId)
                .addPostParams("type", "0")
                .addPostParams("lat", "" + lat)
                .addPostParams("lng", "" + log)
                .commit();

    }

}
