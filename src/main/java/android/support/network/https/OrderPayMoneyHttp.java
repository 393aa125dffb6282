/*
 * Posts leaseNum, couponNum, couponMoney and the int type as text under the literal cmd "50019"
 * rather than a Command constant, using the "post_ola_long_minute" method; no memberId is sent.
 */
package android.support.network.https;

import android.support.network.CMDHttp;

public class OrderPayMoneyHttp extends CMDHttp<String> {

    public void getOrderPayMoney(String leaseNum, String couponNum, String couponMoney, int type) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", "50019")
                .addPostParams("leaseNum", leaseNum)
                .addPostParams("couponNum", couponNum)
                .addPostParams("couponMoney", couponMoney)
                .addPostParams("type", type + "")
                .commit();
    }

}
