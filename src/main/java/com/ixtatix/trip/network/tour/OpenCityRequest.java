/*
 * Fetches the list of open cities with a GET that sends no extra parameters. onSuccess first hands
 * the raw data text straight to the listener. It then parses that text into AvailableCityBean
 * items and posts the list through handler. Failures are posted the same way, reaching the
 * listener through handler.getWRef().
 */
package com.ixtatix.trip.network.tour;

import com.alibaba.fastjson.JSON;
import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.AvailableCityBean;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;

import java.util.List;
import java.util.Map;

/**
 *获取开放城市列表
 */
public class OpenCityRequest extends BaseTourRequest implements LogParams {


    public OpenCityRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestOpenCities(String tag){
        ConfigManager.getInstance().get(tag, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/toc-bizcity/opencitylist";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        // Returns null, not an empty map; this request has no parameters to add.
        return null;
    }

    @Override
    protected void onSuccess(BaseBean json) {
        // Called directly on the thread running onSuccess, before parsing and outside
        // handler.post, unlike onOpenCityList.
        listener.onOpenCityListJson(json.data);
        final List<AvailableCityBean> cities = JSON.parseArray(json.data, AvailableCityBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((BaseTourRequest) handler.getWRef()).listener.onOpenCityList(cities);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((BaseTourRequest) handler.getWRef()).listener.onOpenCityListFailed(code, msg, action);
            }
        });
    }
}
