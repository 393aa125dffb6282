/*
 * Ends a tour by POSTing its code, with the session's refresh token as memberId. On success the
 * listener gets only the server message. On failure it gets code, message, action and data, so the
 * failure payload reaches it, unlike most of the tour requests.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.UseEndCarBean;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.Map;

public class EndTourRequest extends BaseTourRequest implements LogParams {

    public EndTourRequest(ApiCallback listener) {
        super(listener);
    }

    private String tourCode;

    public void endTour(String key, String tourCode) {
        this.tourCode = tourCode;
        ConfigManager.getInstance().post(key, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app//trc-tour/end";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("tourCode", tourCode);
        paramsMap.put("memberId", SessionManager.getInstance().getRefreshToken());
        return paramsMap;
    }

    @Override
    protected void onSuccess(final BaseBean response) {
        // The data is parsed into a UseEndCarBean inside BaseTourRequest's try, so a malformed
        // payload turns the call into a failure with code 10001 even though only response.msg is
        // delivered.
        UseEndCarBean useEndCarBean = JSON.parseObject(response.data, UseEndCarBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onEndTourSuccess(response.msg);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action,final String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // data is the server's payload for server failures and an empty string for parse
                // and network errors.
                listener.onEndTourFailed(code, msg,action,data);
            }
        });
    }

}
