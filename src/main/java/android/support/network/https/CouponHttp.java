/*
 * Pages through the member's coupons by posting QUERY_COUPON with paging "1", a fixed pageSize of
 * 20 and type "1". pageIndex, status and isExpired come from the caller as strings and are posted
 * exactly as given, with no checks.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class CouponHttp extends CMDHttp<String> {

    public void getCouponList(String pageIndex, String status, String isExpired) {

        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.QUERY_COUPON))
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .addPostParams("pageIndex", pageIndex)
                .addPostParams("pageSize", "20")
                .addPostParams("paging", "1")
                .addPostParams("status", status)
                .addPostParams("type", "1")
                .addPostParams("isExpired", isExpired)
                .commit();

    }

}
