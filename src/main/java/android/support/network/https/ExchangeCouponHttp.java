/*
 * Redeems a code by posting EXCHANGE_COUPON with the caller's exchangeCode and memberId from
 * ShareUtils.getMemberInfo(); the code is sent exactly as passed, with no trimming or checks.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class ExchangeCouponHttp extends CMDHttp<String> {

    public void exchange(String exchangeCode) {

        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.EXCHANGE_COUPON))
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .addPostParams("exchangeCode", exchangeCode)
                .commit();

    }

}
