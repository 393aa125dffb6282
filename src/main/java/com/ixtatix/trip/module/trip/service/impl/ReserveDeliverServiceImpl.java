/*
 * Posts booking and delivery requests, plus a user-info lookup, to the shared service endpoint and
 * relays the replies to a ServiceObserver. reserveCar and requestDelivery report under fixed
 * action types, _RESERVE_CAR_ and _DELIVERY_CAR_, while loadUserInfo uses whatever type the caller
 * gives. All three send the version name and access token as form fields and the Gson-serialized
 * request in data, with memberId taken from the session refresh token.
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
import com.ixtatix.trip.module.login.model.ReqUserInfoItem;
import com.ixtatix.trip.module.trip.service.api.ReserveService;
import com.ixtatix.trip.module.trip.service.request.DeliverReqItem;
import com.ixtatix.trip.module.trip.service.request.ReserveCarReqItem;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class ReserveDeliverServiceImpl implements ReserveService {

    /**
     * Non-null from construction until releaseAll; every callback checks it before forwarding.
     */
    private ServiceObserver observer;

    public ReserveDeliverServiceImpl() {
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
        // Network failures lose the request's action type and surface as _CMD_DATA_, so an
        // observer waiting on _RESERVE_CAR_ or _DELIVERY_CAR_ gets them under that type instead.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(desc), ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void reserveCar(String vin, double gpsLat, double gpsLng, int orderType) {
        final String url = "https://api.rental.example/app/service.json";
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());

        // memberId is read from the session refresh token, whereas RentServiceImpl.reserveCar
        // reads it from ShareUtils, though both send BOOK_CAR and report under _RESERVE_CAR_.
        String memberId = SessionManager.getInstance().getRefreshToken();
        ReserveCarReqItem reserveCarReqItem = new ReserveCarReqItem();
        reserveCarReqItem.setCmd(Command.BOOK_CAR);
        reserveCarReqItem.setMemberId(memberId);
        reserveCarReqItem.setVin(vin);
        reserveCarReqItem.setGdLat(gpsLat);
        reserveCarReqItem.setGdLng(gpsLng);
        // orderType is copied into the type field without a range check.
        reserveCarReqItem.setType(orderType);
        Gson gson = new Gson();
        String data = gson.toJson(reserveCarReqItem);
        params.put("data", data);
        RequestWebHelper.getInstance().requestPost(this, url, params, ActionType._RESERVE_CAR_);
    }

    @Override
    public void requestDelivery(double gpsLat, double gpsLng) {
        final String url = "https://api.rental.example/app/service.json";
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        DeliverReqItem deliverReqItem = new DeliverReqItem();
        deliverReqItem.setCmd(Command.DELIVER_CAR);
        // Only the command, member and position are sent; no vin or rental number is included in
        // this request.
        deliverReqItem.setMemberId(SessionManager.getInstance().getRefreshToken());
        deliverReqItem.setGdLat(gpsLat);
        deliverReqItem.setGdLng(gpsLng);
        Gson gson = new Gson();
        String data = gson.toJson(deliverReqItem);
        params.put("data", data);
        // The reply is always tagged _DELIVERY_CAR_; cancelling a delivery is a separate request
        // in DeliveryServiceImpl with its own type.
        RequestWebHelper.getInstance().requestPost(this, url, params, ActionType._DELIVERY_CAR_);
    }

    @Override
    public void loadUserInfo(ActionType actionType) {
        final String url = "https://api.rental.example/app/service.json";
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        Gson gson = new Gson();
        // Same 10005 payload as CarServiceImpl.loadUserInfo, reported under whatever action type
        // the caller passes.
        ReqUserInfoItem reqUserInfoItem = new ReqUserInfoItem(Command.GET_USER_INFO, SessionManager.getInstance().getRefreshToken());
        params.put("data", gson.toJson(reqUserInfoItem));
        RequestWebHelper.getInstance().requestPost(this, url, params, actionType);
    }

    /**
     * Any reply arriving after release is dropped.
     */
    @Override
    public void releaseAll() {
        observer = null;
    }
}
