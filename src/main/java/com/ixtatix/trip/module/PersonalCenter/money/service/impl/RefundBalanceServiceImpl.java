/*
 * Queries the available refund methods and requests a balance refund, forwarding each reply to a
 * ServiceObserver. Both requests read the member card number from temporary shared preferences.
 * Each fills a request item with that number, the member id from the session refresh token, a
 * command and type 1, then posts version, access token and the item as JSON. The caller's
 * ActionType goes straight to the post, so replies come back under whatever tag the caller chose.
 */
package com.ixtatix.trip.module.PersonalCenter.money.service.impl;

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
import com.ixtatix.trip.module.PersonalCenter.money.model.ReqRefundBalanceItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.ReqRefundBalanceTypeItem;
import com.ixtatix.trip.module.PersonalCenter.money.service.RefundBalanceService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class RefundBalanceServiceImpl implements RefundBalanceService {

    private String tag = getClass().getSimpleName();
    /**
     * Null after releaseAll, which makes each callback drop its reply.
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
        // Network failures have no request tag and are reported under _CMD_DATA_ rather than the
        // caller's ActionType.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(code), ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void queryRefundType(ActionType type) {
        Map<String, String> property = new HashMap<String, String>();
        // If no card number was stored, the empty string is sent instead of failing.
        String memberCardNum = ShareUtils.getTempSharePreferences().getString(
                IntentKeys.MEMBER_CARD_NUM, "");

        ReqRefundBalanceTypeItem item = new ReqRefundBalanceTypeItem();
        item.memberId = SessionManager.getInstance().getRefreshToken();
        item.memberCardNum = memberCardNum;
        item.cmd = Command.GET_REFUND_BALANCE_TYPE;
        // The request type is always 1 here, independent of the ActionType argument.
        item.type = 1;
        property.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        property.put("pkCode", SessionManager.getInstance().getAccessToken());
        property.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.service-host.example/app/service.json", property, type);

    }

    @Override
    public void requestRefund(int payType, String account, double money, ActionType type) {
        Map<String, String> property = new HashMap<String, String>();
        String memberCardNum = ShareUtils.getTempSharePreferences().getString(
                IntentKeys.MEMBER_CARD_NUM, "");

        ReqRefundBalanceItem item = new ReqRefundBalanceItem();
        item.memberId = SessionManager.getInstance().getRefreshToken();
        item.memberCardNum = memberCardNum;
        item.cmd = Command.REFUND;
        // Refund method, destination account and amount are copied as given, with no range or null
        // check in this method; for example payType 2, an account string and 20.5 go into the JSON
        // unchanged.
        item.payType = payType;
        item.account = account;
        item.money = money;

        item.type = 1;
        property.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        property.put("pkCode", SessionManager.getInstance().getAccessToken());
        property.put("data", new Gson().toJson(item));
        RequestWebHelper.getInstance().requestPost(this, "https://api.service-host.example/app/service.json", property, type);

    }

    /**
     * Any reply arriving after release is dropped.
     */
    @Override
    public void releaseAll() {
        observer = null;
    }
}
