/*
 * Posts a short-term rental order for a start date, an end date and an insurance flag. It hands
 * the listener the RentalBean parsed from the reply. send stores the three values in fields and
 * only then posts this object, and getExtraParams reads them back into the parameter map, so this
 * order of steps matters. Success reaches the listener as onSettlementLoaded and failure as
 * onSettlementError, both through handler.post.
 */
package com.ixtatix.trip.net.api.request;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.rent.RentalBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.trip.network.tour.BaseTourRequest;

import java.util.Map;

/**
 * Places the short-term rental order over the chosen days: a RentalBean whose code is then paid.
 */
public class PayRequest extends BaseTourRequest implements LogParams {

    private String startDate;
    private String endDate;
    private int insurance;

    public PayRequest(ApiCallback listener) {
        super(listener);
    }

    public void send(String tag, String startDate, String endDate, int insurance) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.insurance = insurance;
        ConfigManager.getInstance().post(tag, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/trc-rent/order";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);
        paramsMap.put("insurance", insurance);
        // memberId is filled from the session's refresh token each time the map is built.
        paramsMap.put("memberId", SessionManager.getInstance().getRefreshToken());
        return paramsMap;
    }

    @Override
    protected void onSuccess(BaseBean bean) {
        // The reply is parsed before the post. The bean is final so the Runnable can capture it.
        final RentalBean rental = JSON.parseObject(bean.data, RentalBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSettlementLoaded(rental);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, String action, String data) {
        // code and msg are declared final so the Runnable can use them. action and data are not
        // passed on.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSettlementError(code, msg);
            }
        });
    }
}
