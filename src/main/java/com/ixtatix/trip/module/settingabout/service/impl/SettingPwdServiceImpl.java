/*
 * Sends a password change as a form POST and relays every reply to one ServiceObserver.
 * changePassword builds the version, access-token and JSON data parameters and passes itself as
 * the result listener. The request helper then calls one of the four callbacks, and each hands the
 * result to the observer with an action type. Listeners should subscribe before the request is
 * sent.
 */
package com.ixtatix.trip.module.settingabout.service.impl;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.module.settingabout.model.SettingPwdItem;
import com.ixtatix.trip.module.settingabout.service.SettingPwdService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class SettingPwdServiceImpl implements SettingPwdService {

    /**
     * A single observer per service instance; every callback below reports through it and checks
     * it for null first.
     */
    private ServiceObserver observer = new ServiceObserver();

    @Override
    public void onSuccess(String result, ActionType type) {
        // The raw result string and its action type go to observers unchanged; parsing is left to
        // them.
        if (observer != null) observer.observerSucc(result, type);
    }

    @Override
    public void onFail(String msg, ActionType type) {
        if (observer != null) observer.observerFailure(msg, type);
    }

    @Override
    public void onServerError(String msg, ActionType type) {
        // The server message is turned into a notice by ReturnCode.getErrorNotice before it
        // reaches observers, whereas onFail passes its message unchanged.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(msg), type);
    }

    @Override
    public void onNetWrong(String msg) {
        // No action type comes with a network failure, so it is reported as _LOGIN_; an observer
        // matching on _SETTING_PWD_ must also handle _LOGIN_ to see these.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(msg), ActionType._LOGIN_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void changePassword(String oldPwd, String newPwd, int type) {
        Map<String, String> params = new HashMap<String, String>();
        // If no member card number is stored, an empty string is sent.
        String memberCardNum = ShareUtils.getTempSharePreferences().getString(IntentKeys.MEMBER_CARD_NUM, "");
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The data parameter is the JSON of SettingPwdItem holding the change-password command,
        // the new password, the type and the card number.
        params.put("data", new Gson().toJson(new SettingPwdItem(Command.CHANGE_PASSWORD, newPwd, type, memberCardNum)));
        // The request is tagged _SETTING_PWD_ so observers can tell this reply from others, and
        // this service receives the callbacks.
        RequestWebHelper.getInstance().requestPost(this, "https://api.carshare.example/app/service.json", params, ActionType._SETTING_PWD_);
    }

    @Override
    public void releaseAll() {
        // After this, getObserver() returns null and any late reply is dropped.
        observer = null;
    }
}
