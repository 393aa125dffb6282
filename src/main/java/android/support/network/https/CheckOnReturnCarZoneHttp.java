/*
 * Posts IS_IN_RETURN_AREA with only rentNum to check the rental against the return area; the
 * nested ReturnCarInZoneBean declares no members.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class CheckOnReturnCarZoneHttp extends CMDHttp<String> {

    public void checkOnReturnCarZone(String rentNum) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.IS_IN_RETURN_AREA))
                .addPostParams("rentNum", rentNum)
                .commit();
    }
    
    public static class ReturnCarInZoneBean {

    }

}
