/*
 * Posts a payment for a rental order code and turns the reply into a RentalPayBean for its
 * listener. send first copies the code, pay type and balance flag into fields and then posts this
 * object through ConfigManager. The request reads those fields back through getExtraParams, so
 * they must be set before the post. onSuccess and onFailure do not call the listener directly;
 * they hand the result to it through handler.post.
 */
package com.ixtatix.trip.net.api.request;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.rent.RentalPayBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.trip.network.tour.BaseTourRequest;

import java.util.Map;

/**
 * Pays the rental order code with a pay type, using the balance (1) or not (0): a RentalPayBean with the pay data.
 */
public class PayByCodeRequest extends BaseTourRequest implements LogParams {

    private String code;
    private int payType;
    private int balance;

    public PayByCodeRequest(ApiCallback listener) {
        super(listener);
    }

    public void send(String tag, String code, int payType, int balance) {
        this.code = code;
        this.payType = payType;
        this.balance = balance;
        ConfigManager.getInstance().post(tag, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/trc-rent/pay";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("code", code);
        paramsMap.put("payType", payType);
        paramsMap.put("balance", balance);
        // The value sent as memberId is the session's refresh token, read when the map is built
        // rather than when send runs.
        paramsMap.put("memberId", SessionManager.getInstance().getRefreshToken());
        return paramsMap;
    }

    @Override
    protected void onSuccess(BaseBean bean) {
        // bean.data is parsed before anything is posted, so a malformed body makes fastjson throw
        // here. The result is final so the Runnable can capture it.
        final RentalPayBean pay = JSON.parseObject(bean.data, RentalPayBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPayInfoLoaded(pay);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPayInfoError(code, msg);
            }
        });
    }
}
