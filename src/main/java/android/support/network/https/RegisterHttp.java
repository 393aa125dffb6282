/*
 * Registers a phone number by posting the registration command, the code, the device identifier,
 * the mobile number and a deviceType fixed at 0 to the shared service endpoint. Unlike LoginHttp,
 * it sends no tel field and no device token.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.login.model.RegisterItem;

public class RegisterHttp extends CMDHttp<RegisterItem> {

    public void loginForCode(String device,String phone,String code) {

        new Builder()
                .url("https://api.rideshare.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.PHONE_NUMBER_REGISTERED))
                .addPostParams("code", code)
                .addPostParams("deviceCode", device)
                .addPostParams("mobile", phone)
                .addPostParams("deviceType",0)
                .commit();

    }
}
