/*
 * Submits a charging payment for a tour by POST. charge copies the tour code, coupon, activity,
 * balance and third-party payment values and the member id into fields, ConfigManager reads them
 * back through getExtraParams, and the raw data string of a successful response goes to the
 * listener unparsed. Failures are forwarded with code, message and action through the handler.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.Map;

public class ChargePayRequest extends BaseTourRequest implements LogParams {

    private int chargeMode;
    private String tourCode;
    private String couponId;
    private String activityId;
    private int balanceUse;
    private int thirdPay;
    private String memberId;

    public static final int TYPE_BALANCE_USE = 0;
    public static final int TYPE_THIRD_PAY = 1;


    public ChargePayRequest(ApiCallback listener) {
        super(listener);
    }

    /**
     * memberId comes from the caller here, unlike requests such as EndTourRequest that read the
     * session's refresh token in getExtraParams.
     */
    public void charge(String key, String tourCode, String couponId,
                       String activityId,
                       int balanceUse, int thirdPay, String memberId) {
        this.chargeMode = chargeMode;
        this.tourCode = tourCode;
        this.couponId = couponId;
        this.activityId = activityId;
        this.balanceUse = balanceUse;
        this.thirdPay = thirdPay;
        this.memberId = memberId;
        // Sent with ConfigManager.post; every field it needs is assigned above, before this call.
        ConfigManager.getInstance().post(key, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/trc-tour/charging";
    }


    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("tourCode", tourCode);
        paramsMap.put("couponId", couponId);
        paramsMap.put("activityId", activityId);
        // balanceUse and thirdPay go into the map as Integer values, while requests such as
        // NearbyCarsRequest convert their numbers to strings first.
        paramsMap.put("balanceUse", balanceUse);
        paramsMap.put("thirdPay", thirdPay);
        paramsMap.put("memberId", memberId);
        return paramsMap;
    }

    @Override
    protected void onSuccess(final BaseBean response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // response.data is passed on as the raw JSON string, so nothing here can fail
                // parsing after isSuccess; any parsing is left to the listener.
                listener.onChargePaySuccess(response.data);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action,String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onChargePayFailed(code, msg,action);
            }
        });
    }
}
