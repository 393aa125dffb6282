/*
 * Fetches the areas of one or more operating scopes, filtered by area type. Both arguments are
 * stored as plain strings and sent through ConfigManager's GET, and the data is parsed with Gson
 * into Area objects. Results reach the listener through the request read back from the handler's
 * weak reference, not through the listener field directly. Failures are forwarded with code,
 * message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.ReturnCarAreaBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.ArrayList;
import java.util.Map;

public class OptScopeAreasRequest extends BaseTourRequest implements LogParams {

    public OptScopeAreasRequest(ApiCallback listener) {
        super(listener);
    }

    private String areaTypes;
    private String optScopeIds;


    /**
     * optScopeIds comes before areaTypes in the parameters, and both are sent exactly as given, so
     * formatting several ids into one string is left to the caller.
     */
    public void loadOptScopeAreas(String key, String optScopeIds, String areaTypes) {
        this.areaTypes = areaTypes;
        this.optScopeIds= optScopeIds;
        ConfigManager.getInstance().get(key, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/toc-bizcity/optScopeAreas";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("areaTypes",areaTypes);
        paramsMap.put("optScopeIds",optScopeIds);
        return paramsMap;
    }

    @Override
    protected void onSuccess(final BaseBean baseBean) {
        Gson gson = new Gson();
        String data = baseBean.getData();
        // The TypeToken keeps the ArrayList<Area> element type for Gson; this runs before posting,
        // inside BaseTourRequest's try, so bad data becomes code 10001.
        final ArrayList<ReturnCarAreaBean.Area> areas = gson.fromJson(data, new TypeToken<ArrayList<ReturnCarAreaBean.Area>>() {
        }.getType());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reaches the listener through the WeakHandler's reference to this request instead
                // of the outer listener field.
                BaseTourRequest wRef = handler.getWRef();
                wRef.listener.onOptScopeAreasSuccess(areas);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg,final String action,String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BaseTourRequest wRef = handler.getWRef();
                // Failures take the same weak-reference route as successes and drop data.
                wRef.listener.onOptScopeAreasFailed(code, msg,action);
            }
        });
    }
}
