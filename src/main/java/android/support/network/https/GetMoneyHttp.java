package android.support.network.https;

import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class GetMoneyHttp extends CMDHttp<String> {

    /**
     * Only the member id goes with this command, read from ShareUtils when called.
     */
    public void getMoney() {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", "20002")
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .commit();
    }

}
