/*
 * Requests an order's details through CMDHttp.Builder. The command code, member id, order number
 * and type are set as post params and commit() is called. The int type goes as its decimal text,
 * e.g. 2 becomes "2".
 */
package android.support.network;

import android.support.config.Command;
import android.support.config.ShareUtils;

/**
 * 订单接口
 */

public class TripOrderDetailHttp extends CMDHttp<String> {

    public void getTripOrderDetail(String orderNumber, int type) {

        new CMDHttp.Builder()

                .url("https://api.rideshare.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_ORDER_DETAIL))
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .addPostParams("orderNum", orderNumber)
                .addPostParams("type", type + "")
                .commit();
    }
}
