/*
 * Implements the password-reset service: each call posts the app version and a JSON data field to
 * the shared service endpoint through RequestWebHelper and forwards the outcome to its
 * ServiceObserver by ActionType. Code requests are tagged _GET_CODE_ and resets _NEW_PASSWORD_;
 * releaseAll drops the observer so later responses are ignored.
 */
package com.ixtatix.trip.module.login.service.impl;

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
import com.ixtatix.trip.module.login.model.NewPasswordItem;
import com.ixtatix.trip.module.login.model.SendCodeItem;
import com.ixtatix.trip.module.login.service.NewPasswordService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class NewPasswordServiceImpl implements NewPasswordService {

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
        // Network failures have no ActionType and are reported as _GET_CODE_, including those of
        // reset requests.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(responseString), ActionType._GET_CODE_);
    }

    @Override public ServiceObserver getObserver() {
        return observer;
    }

    /**
     * Only the new password, type and code come from the caller; the mobile number and invite code
     * are read from ShareUtils, the invite code from its temp store, so they must be saved there
     * before this is called.
     */
    @Override public void resetPassword(String newPassword, int type, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        // The access token travels in the form field named by IntentKeys.PK_CODE, outside the JSON
        // data.
        params.put(IntentKeys.PK_CODE, SessionManager.getInstance().getAccessToken());
        String mobile = ShareUtils.getStringParam(IntentKeys.MOBILE);
        String inviteCode = ShareUtils.getTempStringParam(IntentKeys.MEMBER_CARD_NUM);
        NewPasswordItem item = new NewPasswordItem(Command.CHANGE_PASSWORD, mobile, verifyCode, newPassword, type, inviteCode);
        params.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._NEW_PASSWORD_);
    }

    @Override public void sendVerifyCode(String phoneNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        SendCodeItem sendCodeItem = new SendCodeItem(String.valueOf(Command.GET_VERIFICATION_CODE), phoneNumber);
        params.put("data", new Gson().toJson(sendCodeItem));
        RequestWebHelper.getInstance().requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._GET_CODE_);
    }

    @Override public void releaseAll() {
        observer = null;
    }
}
