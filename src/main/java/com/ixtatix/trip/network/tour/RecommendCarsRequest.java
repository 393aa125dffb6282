/*
 * Requests recommended vehicles around a position within a radius. loadRecommendCars stores the
 * radius and the coordinates as strings, and ConfigManager's GET reads them back through
 * getExtraParams. The data array is parsed into CarDetailBean objects and passed to the listener
 * as an ArrayList through the handler. Failures are forwarded with code, message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.ArrayList;
import java.util.Map;

public class RecommendCarsRequest extends BaseTourRequest implements LogParams {

    public RecommendCarsRequest(ApiCallback listener) {
        super(listener);
    }

    private int meter;
    private String lat, lng;

    public void loadRecommendCars(String key, int meter, double latitude,
                                  double longitude) {
        // The coordinates are converted with String.valueOf, so 31.2 is stored as "31.2".
        this.meter = meter;
        this.lat = String.valueOf(latitude);
        this.lng = String.valueOf(longitude);
        ConfigManager.getInstance().get(key, this, this);
    }

    @Override
    protected void onSuccess(BaseBean bean) {
        // The cast assumes parseArray returns an ArrayList; any exception from parsing or from the
        // cast happens before posting and becomes a failure with code 10001.
        final ArrayList<CarDetailBean> carDetailBeans
                = (ArrayList<CarDetailBean>) JSON.parseArray(bean.data, CarDetailBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRecommendCarsSuccess(carDetailBeans);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg,final String action,String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRecommendCarsFailed(code, msg, action);
            }
        });
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/vmc-vehicle/recommendVehicles";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        // The parameters match NearbyCarsRequest: the radius is sent as a string, so 500 becomes
        // "500", with the stored lat and lng.
        paramsMap.put("meter", String.valueOf(meter));
        paramsMap.put("lat", lat);
        paramsMap.put("lng", lng);
        return paramsMap;
    }

}
