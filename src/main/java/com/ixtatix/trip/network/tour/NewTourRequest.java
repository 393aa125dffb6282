/*
 * Creates a new tour. requestNewTour stores vin, the charging ids, extraIds and the fee type, then
 * issues a POST through ConfigManager. getExtraParams sends these together with a member id taken
 * from SessionManager. onSuccess parses the reply's data into a GeneratorCarBean before posting it
 * through handler to the listener, and failures forward code, message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.GeneratorCarBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.trip.SessionManager;

import java.util.Map;

public class NewTourRequest extends BaseTourRequest implements LogParams {

    /**
     * All five fields are read by getExtraParams, so requestNewTour assigns them before the POST
     * is issued.
     */
    private String vin;
    private String chargingId;
    private String chargingPactId;
    private String extraIds;
    private int feeType;

    public NewTourRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestNewTour(String tag,String vin, String chargingId, String chargingPactId,String extraIds,int feeType) {
        this.vin = vin;
        this.chargingId = chargingId;
        this.chargingPactId = chargingPactId;
        this.extraIds = extraIds;
        this.feeType = feeType;
        ConfigManager.getInstance().post(tag, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/trc-tour/new";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> param = new ArrayMap<String, Object>();
        // String.valueOf turns a null vin into the text "null", whereas the other string fields
        // are put as given and may stay null.
        param.put("vin", String.valueOf(vin));
        param.put("chargingId", chargingId);
        param.put("chargingPactId", chargingPactId);
        param.put("extraIds", extraIds);
        // The int fee type goes as text, e.g. 1 becomes "1".
        param.put("feeType", String.valueOf(feeType));
        // memberId is filled from the session's refresh token at the moment the parameters are
        // built, not from a request argument.
        param.put("memberId", SessionManager.getInstance().getRefreshToken());
        return param;
    }

    @Override
    protected void onSuccess(BaseBean json) {
        final GeneratorCarBean generateCarResp = JSON.parseObject(json.data, GeneratorCarBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTourCreated(generateCarResp);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTourCreateFailed(code, msg, action);
            }
        });
    }

}
