/*
 * Cancels a tour. requestTourCancel stores the tour code and issues a POST through ConfigManager,
 * and getExtraParams sends it with a member id from SessionManager. On success only the reply's
 * msg is posted to the listener; failures forward code, message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.trip.SessionManager;

import java.util.Map;

public class TourCancelRequest extends BaseTourRequest implements LogParams {
    private String tourCode;

    public TourCancelRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestTourCancel(String tag, String tourCode){
        this.tourCode = tourCode;
        ConfigManager.getInstance().post(tag, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/trc-tour/cancel";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> param = new ArrayMap<String, Object>();
        // tourCode is sent as given, null included; memberId comes from the session's refresh
        // token at build time.
        param.put("tourCode", tourCode);
        param.put("memberId", SessionManager.getInstance().getRefreshToken());
        return param;
    }

    @Override
    protected void onSuccess(final BaseBean json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the message text reaches the listener; the rest of the reply, data
                // included, is dropped.
                listener.onTourCancelled(json.msg);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTourCancelFailed(code,msg,action);
            }
        });
    }

}
