/*
 * Fetches live charging figures for one tour. loadChargeRealTime stores the tour code,
 * ConfigManager's GET reads it through getExtraParams, and the response data is parsed into a
 * ChargeRealTimeBean that is delivered through the handler. Failures are forwarded with code,
 * message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.ChargeRealTimeBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.Map;

public class ChargeRealTimeRequest extends BaseTourRequest implements LogParams {

    public ChargeRealTimeRequest(ApiCallback listener) {
        super(listener);
    }

    /**
     * Must be set by loadChargeRealTime before the request reads getExtraParams; a later call
     * replaces it.
     */
    private String tourCode;

    public void loadChargeRealTime(String key, String tourCode) {
        this.tourCode = tourCode;
        ConfigManager.getInstance().get(key, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/trc-charging/tour/imitate";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("tourCode", tourCode);
        return paramsMap;
    }

    @Override
    protected void onSuccess(BaseBean baseBean) {
        // Parsed before posting, inside BaseTourRequest's try, so a malformed payload becomes a
        // failure with code 10001 rather than a success callback.
        final ChargeRealTimeBean realTimeBean = JSON.parseObject(baseBean.data, ChargeRealTimeBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onChargeRealTimeSuccess(realTimeBean);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onChargeRealTimeFailed(code, msg, action);
            }
        });
    }


}
