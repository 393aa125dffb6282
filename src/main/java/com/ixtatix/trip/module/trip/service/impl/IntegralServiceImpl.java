/*
 * Implements IntegralService by posting a user-info request and relaying the reply to a
 * ServiceObserver under the fixed _INTEGRAL_ type. The request sends the same form fields as the
 * other services: version name, access token as pkCode, and a JSON data payload. The result
 * callbacks forward to the observer while it is non-null, and releaseAll sets it to null.
 */
package com.ixtatix.trip.module.trip.service.impl;

import android.support.config.Command;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.info.model.ReqPersonInfoItem;
import com.ixtatix.trip.module.trip.service.IntegralService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class IntegralServiceImpl implements IntegralService {

    private ServiceObserver observer;
    private String tag;

    public IntegralServiceImpl() {
        observer = new ServiceObserver();
        tag = getClass().getSimpleName();
    }

    @Override
    public void onSuccess(String content, ActionType actionType) {
        if (observer != null) observer.observerSucc(content, actionType);
    }

    @Override
    public void onFail(String desc, ActionType actionType) {
        if (observer != null) observer.observerFailure(desc, actionType);
    }

    @Override
    public void onServerError(String code, ActionType actionType) {
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(code), actionType);
    }

    @Override
    public void onNetWrong(String desc) {
        // Network failures carry no action type and surface under _CMD_DATA_, not _INTEGRAL_, so
        // an observer keyed only on _INTEGRAL_ gets them under the other type.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(desc), ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void requestIntegral() {
        final String url = "https://api.rental.example/app/service.json";
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        Gson gson = new Gson();
        // The payload uses the same GET_USER_INFO command as the loadUserInfo methods elsewhere,
        // built with ReqPersonInfoItem; only the fixed _INTEGRAL_ action type separates this reply
        // from theirs.
        ReqPersonInfoItem reqPersonInfoItem = new ReqPersonInfoItem(Command.GET_USER_INFO, SessionManager.getInstance().getRefreshToken());
        params.put("data", gson.toJson(reqPersonInfoItem));
        RequestWebHelper.getInstance().requestPost(this, url, params, ActionType._INTEGRAL_);
    }

    /**
     * Any reply arriving after release is dropped.
     */
    @Override
    public void releaseAll() {
        observer = null;
    }
}
