package android.support.network.https;

import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class ExchangeCouponHttp extends CMDHttp<String> {

    /**
     * exchangeCode is sent exactly as given. There is no trimming or empty check here.
     */
    public void exchange(String exchangeCode) {

        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", "60050")
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .addPostParams("exchangeCode", exchangeCode)
                .commit();

    }

}
