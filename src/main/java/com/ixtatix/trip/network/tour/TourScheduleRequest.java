/*
 * Fetches the current member's tour schedule with a GET whose only parameter is the session's
 * refresh token, sent as memberId. On success the whole BaseBean goes to the listener, and
 * failures are forwarded with code, message and action through the handler.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.Map;

public class TourScheduleRequest extends BaseTourRequest implements LogParams {

    public TourScheduleRequest(ApiCallback listener) {
        super(listener);
    }

    private String tourCode;

    public void loadSchedule(String key, String tourCode) {
        this.tourCode = tourCode;
        ConfigManager.getInstance().get(key, this, this);
    }


    @Override
    protected void onSuccess(final BaseBean response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The BaseBean is passed unparsed, so the listener reads data itself.
                listener.onTourScheduleSuccess(response);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action,String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTourScheduleFailed(code, msg, action);
            }
        });
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/trc-tour/schedule";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        // memberId is read from SessionManager when the parameters are built, not when
        // loadSchedule is called.
        paramsMap.put("memberId", SessionManager.getInstance().getRefreshToken());
        return paramsMap;
    }
}
