/*
 * Fetches, by GET, the cost of a short-term rental for a date range and an insurance choice, and
 * gives the listener a RentalInfoBean. send stores the dates and the insurance flag, then hands
 * this object to ConfigManager, whose request reads them back through getExtraParams. The parsed
 * result reaches onRentalInfoLoaded through handler.post, and a failure code and message reach
 * onRentalInfoError the same way.
 */
package com.ixtatix.trip.net.api.request;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.rent.RentalInfoBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.trip.network.tour.BaseTourRequest;

import java.util.Map;

/**
 * The costs of a short-term rental over the chosen days, insurance (1) or not (0): a RentalInfoBean.
 */
public class SettlementInfoRequest extends BaseTourRequest implements LogParams {

    private String startDate;
    private String endDate;
    private int insurance;

    public SettlementInfoRequest(ApiCallback listener) {
        super(listener);
    }

    public void send(String tag, String startDate, String endDate, int insurance) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.insurance = insurance;
        // PayRequest takes the same three values but posts them; this request uses get.
        ConfigManager.getInstance().get(tag, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/trc-rent/settlementInfo";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);
        paramsMap.put("insurance", insurance);
        // The session's refresh token goes out under the memberId key, alongside the dates and the
        // insurance flag.
        paramsMap.put("memberId", SessionManager.getInstance().getRefreshToken());
        return paramsMap;
    }

    @Override
    protected void onSuccess(BaseBean bean) {
        // fastjson throws here if bean.data is malformed, before anything is posted to the
        // handler.
        final RentalInfoBean info = JSON.parseObject(bean.data, RentalInfoBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRentalInfoLoaded(info);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRentalInfoError(code, msg);
            }
        });
    }
}
