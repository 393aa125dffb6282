package android.support.network.https;

import android.support.network.CMDHttp;

public class GiveAdviceHttp extends CMDHttp<String> {

    /**
     * The proposal text is sent as is, with no member id attached.
     */
    public void giveAdvice(String proposal) {

        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", "70021")
                .addPostParams("proposal", proposal)
                .commit();

    }

}
