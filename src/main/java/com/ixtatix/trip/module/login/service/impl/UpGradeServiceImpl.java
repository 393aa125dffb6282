/*
 * Implements the upgrade service: checkUpgrade posts the app version, the access token as pkCode
 * and a JSON query built from Command.QUERY_NEW_APK to the shared service endpoint, and the
 * response reaches the ServiceObserver tagged _CMD_DATA_. Failures are forwarded the same way, and
 * releaseAll drops the observer so later responses are ignored.
 */
package com.ixtatix.trip.module.login.service.impl;

import android.support.config.Command;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.login.model.ReqUpGradeItem;
import com.ixtatix.trip.module.login.service.UpGradeService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class UpGradeServiceImpl implements UpGradeService {

    private ServiceObserver observer = new ServiceObserver();

    @Override public void onSuccess(String responseString, ActionType actionType) {
        if (observer != null) observer.observerSucc(responseString, actionType);
    }

    @Override public void onFail(String responseString, ActionType actionType) {
        if (observer != null) observer.observerFailure(responseString, actionType);
    }

    @Override public void onServerError(String responseString, ActionType actionType) {
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(responseString), actionType);
    }

    @Override public void onNetWrong(String responseString) {
        // Network failures carry no ActionType and are reported as _LOGIN_ rather than _CMD_DATA_,
        // so an observer of upgrade checks sees them under _LOGIN_.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(responseString), ActionType._LOGIN_);
    }

    @Override public ServiceObserver getObserver() {
        return observer;
    }

    @Override public void checkUpgrade() {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The second argument, 1, is sent unchanged inside the JSON query.
        ReqUpGradeItem reqUpGradeItem = new ReqUpGradeItem(Command.QUERY_NEW_APK, 1);
        params.put("data", new Gson().toJson(reqUpGradeItem));
        RequestWebHelper.getInstance().requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._CMD_DATA_);
    }

    @Override public void releaseAll() {
        observer = null;
    }
}
