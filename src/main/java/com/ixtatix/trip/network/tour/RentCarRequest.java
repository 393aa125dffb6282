/*
 * Rents the vehicle for a tour by POSTing the tour code, the caller's coordinates and the
 * session's refresh token as memberId. The response body is not read on success, and the listener
 * gets three empty strings. Failures are forwarded with code, message and action through the
 * handler.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.Map;

public class RentCarRequest extends BaseTourRequest implements LogParams {

    public RentCarRequest(ApiCallback listener) {
        super(listener);
    }

    private String tourCode;
    /**
     * The coordinates are stored exactly as the caller's strings, unlike the nearby and recommend
     * lookups, which convert doubles.
     */
    private String lat;
    private String lng;

    public void rentCar(String key, String tourCode, String latitude, String longitude) {
        this.tourCode = tourCode;
        this.lat = latitude;
        this.lng = longitude;
        ConfigManager.getInstance().post(key, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/trc-tour/rent";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("tourCode", tourCode);
        paramsMap.put("lat", lat);
        paramsMap.put("lng", lng);
        paramsMap.put("memberId", SessionManager.getInstance().getRefreshToken());
        return paramsMap;
    }

    @Override
    protected void onSuccess(BaseBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // All three arguments are empty strings, whatever the server returned in data.
                listener.onRentCarSuccess("", "", "");
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action,String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRentCarFailed(code, msg,action);
            }
        });
    }
}
