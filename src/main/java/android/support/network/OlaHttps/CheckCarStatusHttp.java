package android.support.network.OlaHttps;

import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class CheckCarStatusHttp extends CMDHttp<String> {

    /**
     * Takes no arguments. The request is scoped only by the stored member id.
     */
    public void checkCarStatus() {
        new CMDHttp.Builder()
                .url("https://api.rental-service.example/app/service.json")
                .addPostParams("cmd", "60018")
                .addPostParams("memberId", ShareUtils.getMemberID())
                .commit();
    }
}
