/*
 * Handles deposit-related requests: querying the member bond, paying it by WeChat or Alipay, and
 * asking for a refund, with every reply relayed to a ServiceObserver. Each request method builds a
 * request item and puts the app version, the session access token as pkCode and the item's JSON as
 * data in a form. It posts the form with this object as listener and a fixed ActionType:
 * _SAFEGUARDS_, _WECHAT_, _ALIPAY_ or _REFUND_. The four callbacks forward to the observer until
 * releaseAll sets it to null.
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
import com.ixtatix.trip.module.PersonalCenter.money.model.ReqAccountItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.ReqAplPayItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.ReqSafeguardsItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.ReqWechatItem;
import com.ixtatix.trip.module.PersonalCenter.money.service.SafeguardsService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class SafeguardsServiceImpl implements SafeguardsService {

    private String tag = getClass().getSimpleName();
    /**
     * Shared by all callbacks; after releaseAll it is null, getObserver returns null and replies
     * are dropped.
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
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(code), type);
    }

    @Override
    public void onNetWrong(String code) {
        // Network errors carry no ActionType, so they are reported as _CMD_DATA_.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(code), ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }


    @Override
    public void requestWechatPay(int type, double totalFee) {
        Map<String, String> property = new HashMap<>();
        ReqWechatItem item = new ReqWechatItem();
        // Type 1 sets only totalFee, and type 7 sets totalFee and deposit to the same amount, so
        // type 7 with 99.0 gives both 99.0. Other types leave both fields as the item was created.
        if (type == 1) {
            item.totalFee = totalFee;
        } else if (type == 7) {
            item.totalFee = totalFee;
            item.deposit = totalFee;
        }
        item.type = type;
        item.memberId = SessionManager.getInstance().getRefreshToken();
        item.cmd = Command.WECHATPAY;
        property.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        property.put("pkCode", SessionManager.getInstance().getAccessToken());
        property.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.service-host.example/app/service.json", property,
                ActionType._WECHAT_);

    }

    @Override
    public void requestAlipayPay(int type, double totalFee) {
        Map<String, String> property = new HashMap<>();
        ReqAplPayItem item = new ReqAplPayItem();
        // Same amount rule as requestWechatPay for types 1 and 7.
        if (type == 1) {
            item.totalFee = totalFee;
        } else if (type == 7) {
            item.totalFee = totalFee;
            item.deposit = totalFee;
        }
        item.type = type;
        item.memberId = SessionManager.getInstance().getRefreshToken();
        // Uses the same command and reply tag as the recharge service's Alipay request, so an
        // observer sees both replies under _ALIPAY_.
        item.cmd = Command.ALIPAY_RECHARGE;
        property.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        property.put("pkCode", SessionManager.getInstance().getAccessToken());
        property.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.service-host.example/app/service.json", property,
                ActionType._ALIPAY_);

    }

    @Override
    public void querySafeguards() {
        Map<String, String> property = new HashMap<>();
        // No member id is put in the bond query item; the only session value sent is the access
        // token in pkCode.
        ReqSafeguardsItem item = new ReqSafeguardsItem(Command.GET_MEMBER_BOND);
        property.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        property.put("pkCode", SessionManager.getInstance().getAccessToken());
        property.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.service-host.example/app/service.json", property,
                ActionType._SAFEGUARDS_);
    }

    @Override
    public void submitRefund() {
        Map<String, String> property = new HashMap<>();
        // Reuses the account request item with the REFUND command and the session refresh token,
        // so the data field has the same class as an account query's.
        ReqAccountItem item = new ReqAccountItem(Command.REFUND, SessionManager.getInstance().getRefreshToken());
        property.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        property.put("pkCode", SessionManager.getInstance().getAccessToken());
        property.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.service-host.example/app/service.json", property,
                ActionType._REFUND_);
    }

    @Override
    public void releaseAll() {
        observer = null;
    }

}
