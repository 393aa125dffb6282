/*
 * Requests the member's account information by posting GET_ACCOUNT_INFO with only memberId, taken
 * from ShareUtils.getMemberInfo() at each call.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class GetMoneyHttp extends CMDHttp<String> {

    public void getMoney() {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_ACCOUNT_INFO))
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .commit();
    }

}
