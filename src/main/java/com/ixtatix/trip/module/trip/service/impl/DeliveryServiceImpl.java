/*
 * Sends delivery-related requests to the shared service endpoint and relays the replies to a
 * ServiceObserver: cancelling a delivery, looking up a service phone number, and fetching car
 * details. None of its request methods takes an action type. Each posts under a fixed one, so
 * observers tell replies apart by _CANCEL_DELIVER_CAR, _QUERY_TEL or _CMD_DATA_. The four result
 * callbacks forward to the observer only while it is non-null, and releaseAll clears it.
 */
package com.ixtatix.trip.module.trip.service.impl;

import android.support.config.Command;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.trip.service.api.CancelDeliverService;
import com.ixtatix.trip.module.trip.service.request.CancelDeliverReqItem;
import com.ixtatix.trip.module.trip.service.request.CarInfoReqItem;
import com.ixtatix.trip.module.trip.service.request.TelReqItem;
import com.thethird.rentaller.framework.logger.LogUtil;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class DeliveryServiceImpl implements CancelDeliverService {

    private static final String TAG = DeliveryServiceImpl.class.getSimpleName();
    /**
     * Non-null from construction until releaseAll; each callback checks it before forwarding.
     */
    private ServiceObserver observer;

    public DeliveryServiceImpl() {
        observer = new ServiceObserver();
    }

    @Override
    public void onSuccess(String content, ActionType actionType) {
        if (observer != null) observer.observerSucc(content, actionType);
    }

    @Override
    public void onFail(String desc, ActionType actionType) {
        if (observer != null) observer.observerFailure(desc, actionType);
    }

    @Override
    public void onServerError(String code, ActionType actionType) {
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(code), actionType);
    }

    @Override
    public void onNetWrong(String desc) {
        // With no action type available, network failures land under _CMD_DATA_, the same type
        // queryCarInfo uses for its replies.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(desc), ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void cancelDelivery(String rentNum, String gdLat, String gdLng) {
        final String url = "https://api.rental.example/app/service.json";
        Map<String, String> params = new HashMap<>();
        // Only whether an access token exists is logged, never its value.
        LogUtil.i(TAG, "pkCode present: " + (SessionManager.getInstance().getAccessToken() != null));
        CancelDeliverReqItem reqItem = new CancelDeliverReqItem();
        reqItem.setCmd(Command.CANCEL_DELIVER_CAR);
        reqItem.setMemberId(SessionManager.getInstance().getRefreshToken());
        reqItem.setRentNum(rentNum);
        // The coordinates arrive here as strings and are forwarded without parsing or validation.
        reqItem.setGdLat(gdLat);
        reqItem.setGdLng(gdLng);
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        Gson gson = new Gson();
        String data = gson.toJson(reqItem);
        params.put("data", data);
        // The reply is always tagged _CANCEL_DELIVER_CAR, whoever calls.
        RequestWebHelper.getInstance().requestPost(this, url, params, ActionType._CANCEL_DELIVER_CAR);
    }

    @Override
    public void queryServicePhone(String deliveryId) {
        final String url = "https://api.rental.example/app/service.json";
        Map<String, String> params = new HashMap<>();
        TelReqItem reqItem = new TelReqItem();
        reqItem.setCmd(Command.QUERY_TEL);
        // TelReqItem is filled through public fields rather than setters, except for cmd.
        reqItem.memberId = SessionManager.getInstance().getRefreshToken();
        reqItem.deliveryId = deliveryId;
        // type is always 0 for this lookup; callers cannot change it.
        reqItem.type = 0;
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        Gson gson = new Gson();
        String data = gson.toJson(reqItem);
        params.put("data", data);
        RequestWebHelper.getInstance().requestPost(this, url, params, ActionType._QUERY_TEL);
    }

    @Override
    public void queryCarInfo(String vin, String numberPlate) {
        final String url = "https://api.rental.example/app/service.json";
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        CarInfoReqItem carInfoReqItem = new CarInfoReqItem();
        carInfoReqItem.setCmd(String.valueOf(Command.GET_VEHICLE_DETAIL));
        carInfoReqItem.setVin(vin);
        carInfoReqItem.setNumberPlate(numberPlate);
        Gson gson = new Gson();
        String data = gson.toJson(carInfoReqItem);
        params.put("data", data);
        // Car detail replies share _CMD_DATA_ with the network failures from onNetWrong, so an
        // observer on that type receives both.
        RequestWebHelper.getInstance().requestPost(this, url, params, ActionType._CMD_DATA_);
    }

    /**
     * Any reply arriving after release is dropped.
     */
    @Override
    public void releaseAll() {
        observer = null;
    }
}
