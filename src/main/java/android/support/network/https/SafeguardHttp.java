/*
 * Fetches the member's deposit information by posting only the member-bond command to the shared
 * service endpoint, with the response parsed as a DepositFundItem.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.PersonalCenter.money.model.DepositFundItem;

public class SafeguardHttp extends CMDHttp<DepositFundItem> {
    public void getSafeguardInfo() {
        new Builder()
                .url("https://api.rideshare.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.GET_MEMBER_BOND))
                .commit();
    }


}
