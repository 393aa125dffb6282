/*
 * Posts GET_BACK_AREA with the caller's area and datemark strings unchanged; no member identifier
 * is sent with this request.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class GetBackCarAreaHttp extends CMDHttp<String> {

    public void getBackArea(String area, String datemark) {

        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_BACK_AREA))
                .addPostParams("area", area)
                .addPostParams("datemark", datemark)
                .commit();

    }
}
