/*
 * Fetches the charging fee list for a scope and vehicle model. requestFeeList stores both values
 * and issues a GET through ConfigManager. getExtraParams turns them into parameters with a fixed
 * type of "0". onSuccess parses the reply's data into a ChargeUseBean before posting it to the
 * listener, and failures forward code, message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.ChargeUseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;

import java.util.Map;

public class ChargeFeeRequest extends BaseTourRequest implements LogParams {

    private int scopeId;
    private String vehicleModelId;

    public ChargeFeeRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestFeeList(String tag, int optScopeId, String vehicleModelId) {
        this.scopeId = optScopeId;
        this.vehicleModelId = vehicleModelId;
        ConfigManager.getInstance().get(tag, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/trc-charging/fee/list";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> params = new ArrayMap<String, Object>();
        // The int scope id is sent as text, e.g. 12 becomes "12"; vehicleModelId is sent as given,
        // null included.
        params.put("optScopeId", String.valueOf(scopeId));
        params.put("vehicleModelId", vehicleModelId);
        params.put("type", "0");
        return params;
    }

    @Override
    protected void onSuccess(BaseBean json) {
        // Parsing runs before the post, on the thread that called onSuccess, so only the parsed
        // bean crosses to the handler.
        final ChargeUseBean chargeFeeResp = JSON.parseObject(json.data, ChargeUseBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onChargeFeeList(chargeFeeResp);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onChargeFeeListFailed(code, msg, action);
            }
        });
    }
}
