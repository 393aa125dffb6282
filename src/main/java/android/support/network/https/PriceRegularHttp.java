package android.support.network.https;

import android.support.network.CMDHttp;

public class PriceRegularHttp extends CMDHttp<String> {

    /**
     * areaCode is an int sent as its decimal text, e.g. 310 becomes "310". Leading zeros cannot
     * survive.
     */
    public void getPriceRegular(int areaCode) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", "40009")
                .addPostParams("areaCode", areaCode + "")
                .commit();
    }

}
