/*
 * Starts a WeChat or Alipay recharge by posting a JSON payment request and forwards the server's
 * reply to a ServiceObserver. Both pay methods fill a request item from the payment type and
 * amount and add the member id from the session refresh token and a command. They then post a form
 * of version, access token as pkCode and the JSON as data, tagged _WECHAT_ or _ALIPAY_. Callbacks
 * from RequestWebHelper reach the observer until releaseAll clears it.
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
import com.ixtatix.trip.module.PersonalCenter.money.model.ReqAplPayItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.ReqWechatItem;
import com.ixtatix.trip.module.PersonalCenter.money.service.RechargeService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class RechargeServiceImpl implements RechargeService {

    private String tag = getClass().getSimpleName();
    /**
     * Shared by all four callbacks and null after releaseAll, which is why every callback checks
     * it first.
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
        // Network errors come without an ActionType and are reported as _CMD_DATA_.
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
        // Only types 1 and 7 copy the amount. Type 1 sets totalFee alone, and type 7 sets totalFee
        // and deposit to the same value, so type 7 with 50.0 gives totalFee 50.0 and deposit 50.0.
        // Any other type leaves both fields as the new item had them.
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
        // Same amount rule as requestWechatPay: type 1 fills totalFee only, and type 7 fills both
        // totalFee and deposit.
        if (type == 1) {
            item.totalFee = totalFee;
        } else if (type == 7) {
            item.totalFee = totalFee;
            item.deposit = totalFee;
        }
        item.appId = "YOUR_ALIPAY_APP_ID";
        item.type = type;
        item.memberId = SessionManager.getInstance().getRefreshToken();
        item.cmd = Command.ALIPAY_RECHARGE;
        property.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        property.put("pkCode", SessionManager.getInstance().getAccessToken());
        property.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.service-host.example/app/service.json", property,
                ActionType._ALIPAY_);
    }
    /**
     * Any reply arriving after release is dropped.
     */
    @Override
    public void releaseAll() {
        observer = null;
    }
}
