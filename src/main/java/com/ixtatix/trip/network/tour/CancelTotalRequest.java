/*
 * Fetches the cancellation total for the current member and the selected operating scope with
 * ConfigManager's GET, then parses the data into a CancelTimeBean and hands it to the listener
 * through the handler.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.CancelTimeBean;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.trip.module.main.car.MainMapFragment;
import com.ixtatix.framework.log.params.LogParams;

import java.util.Map;

public class CancelTotalRequest extends BaseTourRequest implements LogParams {

    public CancelTotalRequest(ApiCallback listener) {
        super(listener);
    }

    /**
     * This object is passed for both trailing arguments: as a BaseTourRequest it receives the HTTP
     * result, and as LogParams it supplies the endpoint and parameters through getLogType and
     * getExtraParams.
     */
    public void loadCancelTotal(String key) {
        ConfigManager.getInstance().get(key, this, this);
    }

    @Override
    public String getLogType() {
        // Returns this call's endpoint address, which ConfigManager reads through the LogParams
        // interface.
        return "https://gateway.rideapp.example/app/trc-tour/cancelTotal";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        // memberId carries the session's refresh token, read when the parameters are built.
        paramsMap.put("memberId", SessionManager.getInstance().getRefreshToken());
        // Read from the static MainMapFragment.selectedOptScopeId, so it reflects whatever is selected
        // at the moment the parameters are built.
        paramsMap.put("optScopeId", MainMapFragment.selectedOptScopeId);
        return paramsMap;
    }

    @Override
    protected void onSuccess(final BaseBean response) {

        // Parsing happens before the task is posted, inside BaseTourRequest's try.
        final CancelTimeBean cancelTimeBean  = JSON.parseObject(response.data, CancelTimeBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs through the handler, so the listener gets the bean that was parsed before
                // posting.
                listener.onCancelTotalSuccess(cancelTimeBean);
            }
        });
    }

    @Override
    protected void onFailure(int code, String msg,String action,String data) {

    }


}
