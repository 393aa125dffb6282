/*
 * Loads the details of one vehicle by VIN. loadCarDetail stores the number, ConfigManager's GET
 * reads it back through getExtraParams, and the data is parsed into a CarDetailBean and delivered
 * through the handler. Failures from BaseTourRequest are forwarded with their code, message and
 * action.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.Map;

public class CarDetailRequest extends BaseTourRequest implements LogParams {

    public CarDetailRequest(ApiCallback listener) {
        super(listener);
    }

    /**
     * Must be set before ConfigManager reads getExtraParams, which is why loadCarDetail assigns it
     * before starting the request; a later call replaces it.
     */
    private String vin;

    public void loadCarDetail(String key, String carNo) {
        vin = carNo;
        ConfigManager.getInstance().get(key, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/vmc-vehicle/earlyThanOrderVehicleInformation";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("vin", vin);
        return paramsMap;
    }

    @Override
    protected void onSuccess(BaseBean bean) {
        // Parsed before posting, so a malformed data field throws inside BaseTourRequest's try and
        // reaches onFailure with code 10001 instead of onCarDetailSuccess.
        final CarDetailBean carDetailBean = JSON.parseObject(bean.data, CarDetailBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCarDetailSuccess( carDetailBean );
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg,final String action,String data) {
        // data is not forwarded; the listener gets only code, message and action.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // action holds the server's bean.action.
                listener.onCarDetailFailed(code, msg, action);
            }
        });
    }
}
