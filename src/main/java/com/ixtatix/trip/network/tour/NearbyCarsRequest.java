/*
 * Looks up vehicles within a radius of a position. loadNearbyCars converts the coordinates to
 * strings and stores them with the radius, ConfigManager's GET reads them through getExtraParams,
 * and the data array is parsed into a list of CarsNearBean that is delivered through the handler.
 * Failures are forwarded with code, message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.CarsNearBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.List;
import java.util.Map;

public class NearbyCarsRequest extends BaseTourRequest implements LogParams {

    public NearbyCarsRequest(ApiCallback listener) {
        super(listener);
    }

    private int meter;
    /**
     * lat and lng hold String.valueOf of the doubles, so 31.2 becomes "31.2" and a whole value of
     * 121.0 becomes "121.0".
     */
    private String lat, lng;

    public void loadNearbyCars(String key, int meter, double latitude, double longitude) {
        this.meter = meter;
        this.lat = String.valueOf(latitude);
        this.lng = String.valueOf(longitude);
        ConfigManager.getInstance().get(key, this, this);
    }


    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/vmc-vehicle/nearbyVehicles";
    }


    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        // The radius is sent as a string, so 500 becomes "500".
        paramsMap.put("meter", String.valueOf(meter));
        paramsMap.put("lat", lat);
        paramsMap.put("lng", lng);
        return paramsMap;
    }

    @Override
    protected void onSuccess(BaseBean bean) {

        // parseArray expects the data field to be a JSON array; it runs before posting, so a parse
        // error becomes code 10001.
        final List<CarsNearBean> objects = JSON.parseArray(bean.data, CarsNearBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNearbyCarsSuccess(objects);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg,final String action,String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNearbyCarsFailed(code, msg,action);
            }
        });
    }


}
