/*
 * Submits free-text feedback by posting GIVE_ADVICE with the proposal string as given; no member
 * identifier accompanies it.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class GiveAdviceHttp extends CMDHttp<String> {

    public void giveAdvice(String proposal) {

        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GIVE_ADVICE))
                .addPostParams("proposal", proposal)
                .commit();

    }

}
