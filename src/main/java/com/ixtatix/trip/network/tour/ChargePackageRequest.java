/*
 * Requests the charging fee packages for an operating scope and a vehicle model. loadChargePackage
 * stores both ids, ConfigManager's GET pulls them through getExtraParams together with a fixed
 * type and the member token, and the response data becomes a ChargePackageBean passed to the
 * listener through the handler. Server, parse and network failures arrive through onFailure and
 * are forwarded with code, message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.ChargePackageBean;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.Map;

public class ChargePackageRequest extends BaseTourRequest implements LogParams {

    public ChargePackageRequest(ApiCallback listener) {
        super(listener);
    }

    /**
     * Both ids are written by loadChargePackage and read only in getExtraParams, so they must be
     * set before ConfigManager builds the request.
     */
    private String optScopeId;
    private String vehicleModelId;

    public void loadChargePackage(String key, String optScopeId, String vehicleModelId) {
        this.optScopeId = optScopeId;
        this.vehicleModelId = vehicleModelId;
        ConfigManager.getInstance().get(key, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/trc-charging/fee/list";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("optScopeId", optScopeId);
        paramsMap.put("vehicleModelId", vehicleModelId);
        // type is always sent as the string "1", whatever the ids are.
        paramsMap.put("type", "1");
        // memberId is the session's refresh token, not a value from the caller.
        paramsMap.put("memberId", SessionManager.getInstance().getRefreshToken());
        return paramsMap;
    }

    @Override
    protected void onSuccess(BaseBean bean) {
        // Parsed before posting, inside BaseTourRequest's try, so malformed data becomes a failure
        // with code 10001.
        final ChargePackageBean chargePackageBean = JSON.parseObject(bean.data, ChargePackageBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onChargePackageSuccess(chargePackageBean);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onChargePackageFailed(code, msg, action);
            }
        });
    }
}
