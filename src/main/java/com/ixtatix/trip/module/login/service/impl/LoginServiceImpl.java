/*
 * Implements the login service by building a form for each request, holding the app version and a
 * JSON data field. The form is posted through RequestWebHelper with this object as the result
 * listener, and every outcome is forwarded to the ServiceObserver tagged with an ActionType.
 * Verification-code, registration and user-info calls share one service endpoint and are told
 * apart by a command value inside the JSON, while both login variants use the login endpoint.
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
import com.ixtatix.trip.module.login.model.ReqRegisterItem;
import com.ixtatix.trip.module.login.model.ReqUserInfoItem;
import com.ixtatix.trip.module.login.model.SendCodeItem;
import com.ixtatix.trip.module.login.model.SendLoginItem;
import com.ixtatix.trip.module.login.service.LoginService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginServiceImpl implements LoginService {

    /**
     * Set to null by releaseAll; each result method checks for null, so responses arriving after
     * release are ignored rather than throwing.
     */
    private ServiceObserver observer = new ServiceObserver();

    @Override public void onSuccess(String responseString, ActionType actionType) {
        if (observer != null) observer.observerSucc(responseString, actionType);
    }

    @Override public void onFail(String responseString, ActionType actionType) {
        if (observer != null) observer.observerFailure(responseString, actionType);
    }

    @Override public void onServerError(String responseString, ActionType actionType) {
        // Server errors pass the raw response through ReturnCode.getErrorNotice, so observers
        // receive a notice text rather than the raw body.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(responseString), actionType);
    }

    @Override public void onNetWrong(String responseString) {
        // Network failures carry no ActionType, so they are always reported as _LOGIN_, including
        // those of code, register and user-info requests.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(responseString), ActionType._LOGIN_);
    }

    @Override public ServiceObserver getObserver() {
        return observer;
    }

    @Override public void loginByMobile(String inviteCode, String mobile, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        // The device token is read from SessionManager at call time and sent inside the JSON data.
        SendLoginItem item = new SendLoginItem(mobile, "", verifyCode, inviteCode, SessionManager.getInstance().getDeviceToken(), 0);
        params.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.mobility.example/auth/loginAuth.json", params, ActionType._LOGIN_);
    }

    @Override public void register(String inviteCode, String mobile, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        ReqRegisterItem item = new ReqRegisterItem(Command.PHONE_NUMBER_REGISTERED, mobile, verifyCode, inviteCode, 0);
        params.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._REGISTER_);
    }

    /**
     * Sends the same request shape, endpoint and ActionType as loginByMobile, but sets fields by
     * hand so that inviteCode travels as deviceCode; observers cannot tell the two logins apart by
     * action type.
     */
    @Override public void loginByDeviceCode(String inviteCode, String mobile, String verifyCode) {
        SendLoginItem item = new SendLoginItem();
        item.code = verifyCode;
        item.deviceCode = inviteCode;
        item.mobile = mobile;
        item.tel = "";
        item.deviceToken = SessionManager.getInstance().getDeviceToken();
        item.deviceType = 0;
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.mobility.example/auth/loginAuth.json", params, ActionType._LOGIN_);
    }

    @Override public void sendVerifyCode(String phoneNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        // The command constant is sent in its string form through String.valueOf.
        SendCodeItem sendCodeItem = new SendCodeItem(String.valueOf(Command.GET_VERIFICATION_CODE), phoneNumber);
        params.put("data", new Gson().toJson(sendCodeItem));
        RequestWebHelper.getInstance().requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._GET_CODE_);
    }

    @Override public void requestUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        // The access token goes in the pkCode form field while the refresh token goes inside the
        // JSON data; both are read from SessionManager at call time.
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        ReqUserInfoItem sendUserInfo = new ReqUserInfoItem(Command.GET_USER_INFO, SessionManager.getInstance().getRefreshToken());
        params.put("data", new Gson().toJson(sendUserInfo));
        RequestWebHelper.getInstance().requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._PERSON_INFO_);
    }

    @Override public void releaseAll() {
        observer = null;
    }
}
