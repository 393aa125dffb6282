/*
 * Sends a GET with the pay number and the session value to ask for a payment's state. It tells the
 * listener only whether the request succeeded. onSuccess passes no reply data on and just calls
 * onRequestFinish, while onFailure hands code and message to onRequestFailed. Both callbacks run
 * through handler.post.
 */
package com.ixtatix.trip.net.api.request;

import android.support.v4.util.ArrayMap;

import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.trip.network.tour.BaseTourRequest;

import java.util.Map;

/**
 * Asks the server for the state of a payment after the pay app returned.
 */
public class PayResultRequest extends BaseTourRequest implements LogParams {

    private String payNo;

    public PayResultRequest(ApiCallback listener) {
        super(listener);
    }

    /**
     * Unlike PayRequest and PayByCodeRequest, this goes through ConfigManager's get, not post.
     * payNo must be stored first because getExtraParams reads it.
     */
    public void send(String tag, String payNo) {
        this.payNo = payNo;
        ConfigManager.getInstance().get(tag, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/trc-rent/payResult";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("payNo", payNo);
        paramsMap.put("memberId", SessionManager.getInstance().getRefreshToken());
        return paramsMap;
    }

    @Override
    protected void onSuccess(BaseBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFinish();
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(code, msg);
            }
        });
    }
}
