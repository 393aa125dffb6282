/*
 * Fetches pricing rules by posting GET_RENTAL_PRICE with the int areaCode turned into text, so 12
 * becomes "12".
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class PriceRegularHttp extends CMDHttp<String> {

    public void getPriceRegular(int areaCode) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_RENTAL_PRICE))
                .addPostParams("areaCode", areaCode + "")
                .commit();
    }

}
