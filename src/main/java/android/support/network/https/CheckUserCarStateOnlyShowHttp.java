package android.support.network.https;

import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class CheckUserCarStateOnlyShowHttp extends CMDHttp<String> {


    /**
     * Identical request to CheckUserCarStateHttp. Keep the two in step if either one changes.
     */
    public void checkUserCarState() {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", "60018")
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .commit();
    }

}
