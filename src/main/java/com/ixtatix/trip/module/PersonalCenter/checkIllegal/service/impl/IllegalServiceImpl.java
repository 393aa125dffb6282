/*
 * Sends the violation query and relays its outcome. requestCheck builds a form of version, pkCode
 * and a JSON data field and posts it with this object as listener, and the four listener callbacks
 * forward each result to the one ServiceObserver. Once releaseAll has run, getObserver returns
 * null.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal.service.impl;

import android.support.config.Command;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.service.IllegalService;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.model.ReqCheckIllegalItem;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Every request outcome is forwarded to one observer until releaseAll; later results are dropped.
 */
public class IllegalServiceImpl implements IllegalService {

    private String tag = this.getClass().getSimpleName();

    /**
     * Exists from construction, so getObserver returns a non-null observer until releaseAll.
     */
    private ServiceObserver observer = new ServiceObserver();



    @Override
    public void onSuccess(String result, ActionType atp) {
        // The null check matters because a response can arrive after releaseAll has cleared
        // observer.
        if (observer != null) observer.observerSucc(result, atp);
    }

    @Override
    public void onFail(String result, ActionType atp) {
        if (observer != null) observer.observerFailure(result, atp);
    }

    @Override
    public void onServerError(String result, ActionType atp) {
        // The raw server result is mapped through ReturnCode.getErrorNotice before reaching the
        // observer, unlike onFail, which passes it unchanged.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(result), atp);
    }

    @Override
    public void onNetWrong(String result) {
        // A network failure comes with no action type, so it is reported under
        // ActionType._CMD_DATA_ rather than _CHECK_ILLEGAL_.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(result), ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void requestCheck(String vinCode, String licenseNum) {
        Map<String, String> mapString = new HashMap<String, String>();
        ReqCheckIllegalItem item = new ReqCheckIllegalItem();
        item.cmd = Command.GET_CHECK_ILLEGAL;
        // memberId takes the session's refresh token, while pkCode below takes the access token.
        item.memberId = SessionManager.getInstance().getRefreshToken();
        item.numberPlate = licenseNum;
        item.vin = vinCode;
        mapString.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        mapString.put("pkCode", SessionManager.getInstance().getAccessToken());
        // Gson writes cmd, memberId, vin and numberPlate by field name into the data value and
        // leaves out any that are null.
        mapString.put("data",new Gson().toJson(item));


        // Passes this as the listener, so the reply arrives at one of the four callbacks above.
        RequestWebHelper.getInstance().requestPost(this, "https://api.rental-app.example/app/service.json", mapString, ActionType._CHECK_ILLEGAL_);
    }

    @Override
    public void releaseAll() {
        observer = null;
    }
}
