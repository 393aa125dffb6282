/*
 * Requests the settlement detail for a tour's charge. requestTourCharging stores the tour id,
 * balanceUse and the coupon id, then issues a GET through ConfigManager. getExtraParams sends
 * these with a member id from SessionManager. On success the reply's data is parsed with Gson
 * inside the posted runnable, and a parse problem becomes a toast plus a failure callback with
 * code -1. Server failures forward code, message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.utils.ToastUtil;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.OrderSettlementDetailBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.trip.SessionManager;

import java.util.Map;

public class TourChargingRequest extends BaseTourRequest implements LogParams {
    /**
     * All three fields are read by getExtraParams, so requestTourCharging assigns them before the
     * GET.
     */
    private String tourId;
    /**
     * Sent as a boxed Integer, not as text.
     */
    private int balanceUse;
    private String couponId;

    public TourChargingRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestTourCharging(String tag,String tourId,int balanceUse,String couponId) {
        this.tourId = tourId;
        this.balanceUse = balanceUse;
        this.couponId = couponId;
        ConfigManager.getInstance().get(tag, this, this);
    }

    @Override
    protected void onSuccess(final BaseBean response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Parsing happens inside the posted runnable. This try also catches exceptions
                // from listener.onTourCharging, and both show the parse-failure toast and report
                // a failure.
                try {
                    OrderSettlementDetailBean orderSettlementDetailBean = new Gson().fromJson(response.getData(), OrderSettlementDetailBean.class);
                    listener.onTourCharging(orderSettlementDetailBean);
                } catch (Exception e) {
                    showParseError();
                    // The exception's message stands in for the server message and the action is
                    // null, so listeners get a null action on this path.
                    listener.onTourChargingFailed(-1, e.getMessage(), null);
                }
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTourChargingFailed(code,msg,action);
            }
        });
    }

    private void showParseError() {
        ToastUtil.getInstance().showToast("解析数据失败！");
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/trc-charging/tour/charging";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> param = new ArrayMap<>();
        param.put("tourId", tourId);
        // couponId is put as given, even when it is null.
        param.put("couponId", couponId);
        param.put("balanceUse", balanceUse);
        // memberId is read from the session's refresh token each time the parameters are built.
        param.put("memberId", SessionManager.getInstance().getRefreshToken());
        return param;
    }
}
