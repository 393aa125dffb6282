/*
 * Posts QUERY_COUPON for one rental order, identified by rentOrderId, with memberId from
 * ShareUtils.getMemberInfo() and fixed filters: paging "2", status "0", type "3" and isExpired
 * "0". Unlike CouponHttp, it sends no pageIndex or pageSize.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

/**
 * 可用优惠券列表
 */

public class CouponCanUseHttp extends CMDHttp<String> {

    public void getCouponCanuseList(String rentOrderId) {

        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.QUERY_COUPON))
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .addPostParams("paging", "2")
                .addPostParams("status", "0")
                .addPostParams("type", "3")
                .addPostParams("rentOrderId", rentOrderId)
                .addPostParams("isExpired", "0")
                .commit();

    }

}
