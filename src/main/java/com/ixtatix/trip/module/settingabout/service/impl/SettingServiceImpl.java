/*
 * Sends a logout POST and relays the reply to one ServiceObserver, in the same pattern as the
 * password service. logout passes itself as the result listener, so the request helper's callbacks
 * land here and are forwarded with their action type.
 */
package com.ixtatix.trip.module.settingabout.service.impl;

import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.module.settingabout.service.SettingService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class SettingServiceImpl implements SettingService {
    /**
     * Observers must subscribe here before logout is called to receive its reply.
     */
    private ServiceObserver observer = new ServiceObserver();

    @Override
    public void onSuccess(String result, ActionType actionType) {
        if (observer != null) observer.observerSucc(result, actionType);
    }

    @Override
    public void onFail(String error, ActionType actionType) {
        // The failure message reaches observers unchanged, unlike server and network errors, which
        // go through ReturnCode.getErrorNotice.
        if (observer != null) observer.observerFailure(error, actionType);
    }

    @Override
    public void onServerError(String msg, ActionType type) {
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(msg), type);
    }

    @Override
    public void onNetWrong(String msg) {
        // Network failures carry no action type, so they are reported as _LOGIN_.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(msg), ActionType._LOGIN_);
    }

    @Override
    public void releaseAll() {
        // After this, getObserver() returns null and any late reply is dropped.
        observer = null;
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    //设置登出
    @Override
    public void logout() {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        // The token goes under the IntentKeys.PK_CODE key, whereas the password service writes the
        // literal key "pkCode".
        params.put(IntentKeys.PK_CODE, SessionManager.getInstance().getAccessToken());
        // Tagged _LOGIN_, the same tag onNetWrong uses, so every outcome of a logout reaches
        // observers under one action type.
        RequestWebHelper.getInstance().requestPost(this, "https://api.carshare.example/auth/logout.json", params, ActionType._LOGIN_);
    }
}
