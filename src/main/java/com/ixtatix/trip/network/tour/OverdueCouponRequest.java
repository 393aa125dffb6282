/*
 * Loads one page of the member's overdue coupons. requestOverdueCoupons stores the page number and
 * size and issues a GET through ConfigManager. getExtraParams sends them as text together with a
 * member id from SessionManager. The unparsed BaseBean, or the failure's code, message and action,
 * is posted through handler to the listener.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.trip.SessionManager;

import java.util.Map;

public class OverdueCouponRequest extends BaseTourRequest implements LogParams {
    private int pageSize;
    private int pageNo;

    public OverdueCouponRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestOverdueCoupons(String tag, int pageNo, int pageSize){
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        ConfigManager.getInstance().get(tag, this, this);
    }

    @Override
    protected void onSuccess(final BaseBean json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOverdueCouponList(json);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOverdueCouponListFailed(code, msg, action);
            }
        });
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/mmc-coupon/app/overdueCouponList";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> param = new ArrayMap<>();
        // Paging values go as text, e.g. pageSize 10 and pageNo 1 become "10" and "1".
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pageNo", String.valueOf(pageNo));
        // memberId comes from the session's refresh token each time the parameters are built.
        param.put("memberId", SessionManager.getInstance().getRefreshToken());
        return param;
    }
}
