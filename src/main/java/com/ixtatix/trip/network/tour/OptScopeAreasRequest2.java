/*
 * Fetches operating-scope areas for a set of cities. requestOptScopeAreas stores the city codes
 * and area types and issues a GET through ConfigManager. getExtraParams joins the codes into one
 * comma-separated parameter and adds each parameter only when it has a value. onSuccess parses the
 * reply's data into CityBean items and posts them through handler to the listener.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.CityBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;

import java.util.List;
import java.util.Map;

/**
 * 运营范围区域请求接口
 */
public class OptScopeAreasRequest2 extends BaseTourRequest implements LogParams {

    /**
     * Both fields are read by getExtraParams, so they must be stored before the GET; either may be
     * null, and then its parameter is left out.
     */
    private String[] cityCodes;
    private String areaTypes;

    public OptScopeAreasRequest2(ApiCallback listener) {
        super(listener);
    }


    public void requestOptScopeAreas(String tag, String[] cityCodes, String areaTypes) {
        this.cityCodes = cityCodes;
        this.areaTypes = areaTypes;
        ConfigManager.getInstance().get(tag, this, this);
    }


    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/toc-bizcity/optScopeAreas";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> params = new ArrayMap<String, Object>();
        // A null or empty array leaves cityCodes out. Otherwise each code gets a trailing comma
        // and the last comma is removed, e.g. {"a", "b"} becomes "a,b". A null element is appended
        // as the text "null".
        if (cityCodes != null && cityCodes.length != 0) {
            StringBuffer cityCodeSb = new StringBuffer();
            for (String s : cityCodes) {
                cityCodeSb.append(s).append(",");
            }
            cityCodeSb.deleteCharAt(cityCodeSb.length() - 1);
            params.put("cityCodes", cityCodeSb.toString());
        }
        // areaTypes is sent only when it is neither null nor empty.
        if (!TextUtils.isEmpty(areaTypes)) {
            params.put("areaTypes", areaTypes);
        }
        return params;
    }

    @Override
    protected void onSuccess(BaseBean json) {
        // Parsing runs before the post, so the runnable only delivers the finished list.
        final List<CityBean> cityBeans = JSON.parseArray(json.data, CityBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((BaseTourRequest) handler.getWRef()).listener.onOptScopeAreas(cityBeans);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((BaseTourRequest) handler.getWRef()).listener.onOptScopeAreasFailed(code, msg, action);
            }
        });
    }
}
