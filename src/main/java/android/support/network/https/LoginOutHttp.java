/*
 * Logs out by committing a request to a separate logout endpoint, with no cmd or other parameters.
 */
package android.support.network.https;

import android.support.network.CMDHttp;

public class LoginOutHttp extends CMDHttp<String> {

    public void loginout() {
        new Builder()
                .url("https://api.rental.example/auth/logout.json")
                .commit();
    }

}
