/*
 * Posts the rental-record and settlement requests for a lease and relays the results to a
 * ServiceObserver. rentOrder and the shared settle helper build the same kind of form map: app
 * version, access token as "pkCode" and a Gson-encoded item as "data". The four settleType methods
 * differ only in the type number they pass to settle. The caller's ActionType is forwarded with
 * each post and comes back in the callback. releaseAll nulls the observer so later responses are
 * dropped.
 */
package com.ixtatix.trip.module.PersonalCenter.order.service.impl;

import android.support.config.Command;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.order.model.ReqRentItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.ReqSettlementItem;
import com.ixtatix.trip.module.PersonalCenter.order.service.SettlementService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class SettlementServiceImpl implements SettlementService {
    private ServiceObserver observer = new ServiceObserver();


    @Override
    public void onSuccess(String data, ActionType type) {
        // Results after releaseAll are dropped by this null check.
        if (observer != null) observer.observerSucc(data,type);
    }

    @Override
    public void onFail(String erroMsg, ActionType type) {
        if (observer != null) observer.observerFailure(erroMsg,type);
    }

    @Override
    public void onServerError(String key, ActionType type) {
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(key),type);
    }

    @Override
    public void onNetWrong(String key) {
        // Network failures carry no request type and are reported as _CMD_DATA_.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(key),ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void rentOrder(String leaseNum, ActionType actionType) {
        Map<String, String> map = new HashMap();
        ReqRentItem reqRentItem = new ReqRentItem();
        reqRentItem.cmd = Command.GET_CAR_RENTAL_RECORD;
        // memberId is filled from the session's refresh token, while the access token goes
        // separately into "pkCode".
        reqRentItem.memberId = SessionManager.getInstance().getRefreshToken();
        reqRentItem.leaseNum = leaseNum;

        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        map.put("data", new Gson().toJson(reqRentItem));
        RequestWebHelper.getInstance().requestPost(this,"https://api.rental.example/app/service.json",map,actionType);
    }

    @Override
    public void settleType1(String leaseNum, ActionType actionType) {
        // Thin wrapper: the method's number becomes the type field. For example, settleType3("A1",
        // t) posts an item with cmd 50019, leaseNum "A1" and type 3, tagged t.
        settle(leaseNum, 1, actionType);
    }

    @Override
    public void settleType2(String leaseNum, ActionType actionType) {
        settle(leaseNum, 2, actionType);
    }

    @Override
    public void settleType3(String leaseNum, ActionType actionType) {
        settle(leaseNum, 3, actionType);
    }

    @Override
    public void settleType4(String leaseNum, ActionType actionType) {
        settle(leaseNum, 4, actionType);
    }

    /**
     * Shared body of all four settle methods. Only leaseNum and type are set on the item, so its
     * other fields keep their defaults and Gson leaves out any that are null.
     */
    private void settle(String leaseNum, int type, ActionType actionType) {
        Map<String, String> map = new HashMap();
        ReqSettlementItem item = new ReqSettlementItem();
        // Same command number as OrderPayServiceImpl.settleOrder, but no coupon number is set
        // here.
        item.cmd = 50019;
        item.leaseNum = leaseNum;
        item.type = type;

        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        map.put("data", new Gson().toJson(item));
        // The caller's actionType is passed along so its callback can be matched to this
        // settlement request.
        RequestWebHelper.getInstance().requestPost(this,"https://api.rental.example/app/service.json",map,actionType);
    }


    @Override
    public void releaseAll() {
        // Nulls the observer; callbacks then do nothing, and getObserver returns null.
        observer = null;
    }
}
