package android.support.network.https;

import android.support.network.CMDHttp;

public class GetCodeHttp extends CMDHttp<String> {

    /**
     * Posts command 10007 with the mobile number. The reply is typed as String by the CMDHttp
     * parameter.
     */
    public void getCode(String phone) {

        new Builder()
                .url("https://api.rideshare.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", "10007")
                .addPostParams("mobile", phone)
                .commit();
    }
}
