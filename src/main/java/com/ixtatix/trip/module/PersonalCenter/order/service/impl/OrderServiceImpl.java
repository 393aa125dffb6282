/*
 * Posts the order-list and settlement-info requests and forwards their results to a
 * ServiceObserver. Each request is a form map of app version, access token and a JSON "data" item.
 * Unlike the payment service, each method fixes its own ActionType, _ORDER_ or _SETTLEMENT_, so
 * listeners can tell the two results apart. releaseAll nulls the observer, after which callbacks
 * are ignored.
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
import com.ixtatix.trip.module.PersonalCenter.order.model.ReqSettlementItem;
import com.ixtatix.trip.module.PersonalCenter.order.service.OrderService;
import com.ixtatix.trip.module.PersonalCenter.trip.model.ReqRentRecordItem;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderServiceImpl implements OrderService {
    private String tag = getClass().getSimpleName();
    private ServiceObserver observer = new ServiceObserver();

    @Override
    public void onSuccess(String data, ActionType type) {
        // Null-checked because releaseAll may run while a request is still in flight.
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
        // Connection failures are reported under _CMD_DATA_, not under the request's own type.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(key),ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void queryRentRecords(int status) {
        Map<String, String> map = new HashMap();
        Gson gson = new Gson();
        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        // Only status varies between calls; the other two arguments are the literals 1 and 20.
        String json = gson.toJson(new ReqRentRecordItem(Command.GET_ORDER_RECORD,1,status,20));
        map.put("data", json);
        // The ActionType is fixed here, so every rent-record result arrives tagged _ORDER_.
        RequestWebHelper.getInstance().requestPost(this,"https://api.rental.example/app/service.json",map,ActionType._ORDER_);
    }

    @Override
    public void getSettlementInfo(String leaseNum) {
        Map<String, String> map = new HashMap();
        Gson gson = new Gson();
        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        // Built with command 50019 and type 2, the same values SettlementServiceImpl.settleType2
        // sends.
        String json = gson.toJson(new ReqSettlementItem(50019,leaseNum,2));
        map.put("data", json);
        // Tagged _SETTLEMENT_ so the listener can separate it from the rent-record results.
        RequestWebHelper.getInstance().requestPost(this,"https://api.rental.example/app/service.json",map,ActionType._SETTLEMENT_);
    }

    @Override
    public void releaseAll() {
        // After this, getObserver returns null and all callbacks are skipped.
        observer = null;
    }
}
