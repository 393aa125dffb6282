/*
 * Sends a control command for a tour's vehicle by POST, with the control type, the caller's
 * coordinates and the session's refresh token as memberId. On success the listener receives only
 * the server message. On failure it receives code, message, action and data, where data is the
 * server's payload or an empty string for network and parse errors.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.Map;

public class VehicleControlRequest extends BaseTourRequest implements LogParams {

    public VehicleControlRequest(ApiCallback listener) {
        super(listener);
    }


    private String tourCode;
    /**
     * controlType is passed through as a string; this class does not check its value.
     */
    private String controlType, lat, lng;


    public void controlVehicle(String key, String tourCode, String controlType,
                               String latitude, String longitude) {
        this.tourCode = tourCode;
        this.controlType = controlType;
        this.lat = latitude;
        this.lng = longitude;
        ConfigManager.getInstance().post(key, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/trc-tour/VehicleControlVo";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("tourCode", tourCode);
        paramsMap.put("controlType", controlType);
        paramsMap.put("lat", lat);
        paramsMap.put("lng", lng);
        paramsMap.put("memberId", SessionManager.getInstance().getRefreshToken());
        return paramsMap;
    }

    @Override
    protected void onSuccess(final BaseBean response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the message is delivered, so data from a successful response is not read.
                listener.onVehicleControlSuccess(response.getMsg());
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action,final String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVehicleControlFailed(code, msg, action,data);
            }
        });
    }

}
