/*
 * Sends account, personal-info and coupon queries as POST forms and relays each reply to a
 * ServiceObserver. Each query builds a map holding the app version, the session access token as
 * pkCode and a JSON-encoded request item as data. It then posts the map with this object as the
 * listener and an ActionType naming the query. RequestWebHelper calls back onSuccess, onFail,
 * onServerError or onNetWrong, and each of these forwards to the observer. After releaseAll the
 * observer is null, so getObserver returns null and later replies are dropped.
 */
package com.ixtatix.trip.module.PersonalCenter.money.service.impl;

import android.support.config.Command;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.info.model.ReqCouponItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.ReqPersonInfoItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.ReqAccountItem;
import com.ixtatix.trip.module.PersonalCenter.money.service.MoneyService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class MoneyServiceImpl implements MoneyService {

    private String tag = getClass().getSimpleName();
    /**
     * Created with the service so callers can register on it through getObserver before sending
     * any request, and set to null by releaseAll.
     */
    private ServiceObserver observer = new ServiceObserver();

    @Override
    public void onSuccess(String result, ActionType type) {
        if (observer != null) observer.observerSucc(result, type);

    }

    @Override
    public void onFail(String error, ActionType type) {
        if (observer != null) observer.observerFailure(error, type);

    }

    @Override
    public void onServerError(String code, ActionType type) {
        // ReturnCode turns server error codes into notice text before they reach the observer, so
        // listeners get a message instead of the raw code.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(code), type);
    }

    @Override
    public void onNetWrong(String code) {
        // Network failures carry no ActionType, so they are reported under _CMD_DATA_ and an
        // observer cannot tell which query failed.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(code), ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void queryAccount() {
        Map<String, String> property = new HashMap<>();
        property.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        property.put("pkCode", SessionManager.getInstance().getAccessToken());
        ReqAccountItem item = new ReqAccountItem(Command.GET_ACCOUNT_INFO,
                SessionManager.getInstance().getRefreshToken());
        // The request item, built from a command and the session refresh token, travels as a JSON
        // string inside the form field data.
        property.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.service-host.example/app/service.json", property,
                ActionType._MONEY_);

    }

    @Override
    public void queryPersonInfo() {
        Map<String, String> property = new HashMap<>();
        property.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        property.put("pkCode", SessionManager.getInstance().getAccessToken());
        ReqPersonInfoItem item = new ReqPersonInfoItem(Command.GET_USER_INFO,
                SessionManager.getInstance().getRefreshToken());
        property.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.service-host.example/app/service.json", property,
                ActionType._PERSON_INFO_);
    }

    @Override
    public void queryCoupon() {
        Map<String, String> property = new HashMap<>();
        property.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        property.put("pkCode", SessionManager.getInstance().getAccessToken());
        // Unlike the account and person-info items, the coupon item takes two more integers, which
        // are fixed at 0 here.
        ReqCouponItem item = new ReqCouponItem(Command.QUERY_COUPON,
                SessionManager.getInstance().getRefreshToken(), 0, 0);
        property.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.service-host.example/app/service.json", property,
                ActionType._QUERY_COUPON_);
    }

    /**
     * Any reply arriving after release is dropped.
     */
    @Override
    public void releaseAll() {
        observer = null;
    }
}
