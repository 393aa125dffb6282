/*
 * Fetches rental pricing by posting the price command with a fixed areaCode of "0"; the class is
 * typed on PriceRegularResBean from the same package.
 */
package android.support.network.OlaHttps;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class PriceRegularHttp extends CMDHttp<PriceRegularResBean> {

    public void getPriceRegular() {
        new CMDHttp.Builder()
                .url("https://api.rental-service.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_RENTAL_PRICE))
                .addPostParams("areaCode", "0")
                .commit();

    }
}
