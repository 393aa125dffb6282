/*
 * Builds and posts the payment requests. Each request method fills a form map with the app
 * version, the session access token under "pkCode" and a Gson-encoded request object under "data".
 * It then posts the map with this object as the result listener. The four callbacks forward
 * outcomes to the ServiceObserver, turning error keys into notices via ReturnCode. After
 * releaseAll the observer is null, results are dropped and getObserver returns null.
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
import com.ixtatix.trip.module.PersonalCenter.money.model.ReqAccountItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.ReqCouponItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.ReqSettlementItem;
import com.ixtatix.trip.module.PersonalCenter.order.service.OrderPayService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderPayServiceImpl implements OrderPayService {
    private ServiceObserver observer = new ServiceObserver();

    @Override
    public void onSuccess(String data, ActionType type) {
        // The null check lets a response that arrives after releaseAll be discarded rather than
        // delivered.
        if (observer != null) observer.observerSucc(data,type);
    }

    @Override
    public void onFail(String erroMsg, ActionType type) {
        if (observer != null) observer.observerFailure(erroMsg,type);
    }

    @Override
    public void onServerError(String key, ActionType type) {
        // Server errors arrive as a key and are converted into a readable notice before reaching
        // the listener.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(key),type);
    }

    @Override
    public void onNetWrong(String key) {
        // Network failures come without an ActionType, so they are reported under _CMD_DATA_; a
        // listener that filters by type sees them as that type.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(key),ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void settleOrder(String leaseNum,String couponNum,int type,ActionType actionType) {
        Map<String, String> map = new HashMap();
        ReqSettlementItem item = new ReqSettlementItem();
        // Same command number used by the settlement requests in SettlementServiceImpl and
        // OrderServiceImpl.
        item.cmd = 50019;
        item.leaseNum = leaseNum;
        item.type = type;
        // Gson skips null fields by default, so a null couponNum is left out of the JSON.
        item.couponNum = couponNum;

        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The payload is a JSON string carried inside one form field, not a JSON body.
        map.put("data", new Gson().toJson(item));
        // Passing the caller's actionType lets the observer callback tell this result apart from
        // other requests on the same service.
        RequestWebHelper.getInstance().requestPost(this,"https://api.rental.example/app/service.json",map,actionType);
    }

    @Override
    public void useCoupon(String leaseNum,double ab,int type,ActionType actionType) {
        Map<String, String> map = new HashMap();
        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The session's refresh token is sent inside the request item, together with leaseNum, ab,
        // a literal 0 and type.
        String json = new Gson().toJson(new ReqCouponItem(Command.QUERY_COUPON,
                SessionManager.getInstance().getRefreshToken(),leaseNum,ab,0,type));
        map.put("data", json);
        RequestWebHelper.getInstance().requestPost(this,"https://api.rental.example/app/service.json",map,actionType);
    }

    @Override
    public void getAccountInfo(ActionType actionType) {
        Map<String, String> map = new HashMap();
        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        // Only the command and the refresh token go into the request item; the access token
        // travels separately as "pkCode".
        String json = new Gson().toJson(new ReqAccountItem(Command.GET_ACCOUNT_INFO,SessionManager.getInstance().getRefreshToken()));
        map.put("data", json);
        RequestWebHelper.getInstance().requestPost(this,"https://api.rental.example/app/service.json",map,actionType);
    }

    @Override
    public void releaseAll() {
        // Drops the observer; every callback then does nothing, and getObserver returns null.
        observer = null;
    }
}
