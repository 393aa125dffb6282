/*
 * Fetches one trip's detail. queryTripDetail builds the same form map as the other order services:
 * version, access token and a JSON "data" item. It posts with this object as listener, and the
 * callbacks relay the outcome to the ServiceObserver. releaseAll nulls the observer so later
 * results are ignored.
 */
package com.ixtatix.trip.module.PersonalCenter.order.service.impl;

import android.support.config.Command;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.order.model.ReqTripItem;
import com.ixtatix.trip.module.PersonalCenter.order.service.TripItemService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class TripItemServiceImpl implements TripItemService {
    private String tag = getClass().getSimpleName();
    private ServiceObserver observer = new ServiceObserver();

    @Override
    public void onSuccess(String data, ActionType type) {
        // Ignored once releaseAll has cleared the observer.
        if (observer != null) observer.observerSucc(data,type);
    }

    @Override
    public void onFail(String erroMsg, ActionType type) {
        if (observer != null) observer.observerFailure(erroMsg,type);
    }

    @Override
    public void onServerError(String key, ActionType type) {
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(key),type);
    }

    @Override
    public void onNetWrong(String key) {
        // Network failures are reported as _CMD_DATA_, the same type as the detail request, so a
        // listener cannot tell the two apart by type.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(key),ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void queryTripDetail(String leaseNum, int type) {
        Map<String, String> map = new HashMap();
        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The item carries the command, the session's refresh token, leaseNum and the caller's
        // type.
        String json = new Gson().toJson(new ReqTripItem(Command.GET_ORDER_DETAIL,SessionManager.getInstance().getRefreshToken(),
                leaseNum,type));
        map.put("data", json);
        // The result is always tagged _CMD_DATA_, whatever type was requested.
        RequestWebHelper.getInstance().requestPost(this,"https://api.rental.example/app/service.json",map,ActionType._CMD_DATA_);
    }



    @Override
    public void releaseAll() {
        // After this call, getObserver returns null.
        observer = null;
    }
}
