/*
 * Redeems a coupon code for a member. requestCouponConversion stores the code and member id and
 * issues a POST through ConfigManager, and getExtraParams sends both. The raw BaseBean reply, or
 * the failure's code and message, is posted through handler to the listener.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;

import java.util.Map;

public class CouponConversionRequest extends BaseTourRequest implements LogParams {
    /**
     * Both fields are read when getExtraParams builds the parameters, so requestCouponConversion
     * sets them before handing this object to ConfigManager.
     */
    private String code;
    private String memberId;

    public CouponConversionRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestCouponConversion(String tag, String code, String memberId) {
        this.code = code;
        this.memberId = memberId;
        ConfigManager.getInstance().post(tag, this, this);
    }

    @Override
    protected void onSuccess(final BaseBean response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The whole BaseBean is forwarded unparsed; the listener reads its data itself.
                listener.onCouponConversion(response);
            }
        });
    }

    /**
     * Only code and msg reach the listener, so action and data are dropped.
     */
    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCouponConversionFailed(code, msg);
            }
        });
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/mmc-coupon/app/conversion";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> param = new ArrayMap<>();
        param.put("code", code);
        param.put("memberId", memberId);
        return param;
    }
}
