/*
 * Asks for a verification code: the verification-code command and the phone number are posted to
 * the shared service endpoint through the CMDHttp builder, with the response typed as a String.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class GetCodeHttp extends CMDHttp<String> {

    public void getCode(String phone) {

        new Builder()
                .url("https://api.rideshare.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.GET_VERIFICATION_CODE))
                .addPostParams("mobile", phone)
                .commit();
    }
}
