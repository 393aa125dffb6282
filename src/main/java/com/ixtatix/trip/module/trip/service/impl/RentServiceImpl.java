/*
 * Sends rental car-operation commands and relays the replies to a ServiceObserver: change car,
 * reserve, cancel reservation, rent, return, door control, and seek car. Each public method fills
 * a request object and serializes it with Gson. It then hands the JSON to postRequest, which adds
 * the version name and access token and posts to the shared endpoint. Every command except
 * operateDoor reports under one fixed action type, and operateDoor picks one of two by mode. The
 * four callbacks forward results to the observer while it is non-null.
 */
package com.ixtatix.trip.module.trip.service.impl;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.trip.service.api.OperateCarService;
import com.ixtatix.trip.module.trip.service.request.CancelReserveReqItem;
import com.ixtatix.trip.module.trip.service.request.ChangeRentCarReqItem;
import com.ixtatix.trip.module.trip.service.request.FinishRentReqItem;
import com.ixtatix.trip.module.trip.service.request.OperateDoorReqItem;
import com.ixtatix.trip.module.trip.service.request.OperateSeekCarReqItem;
import com.ixtatix.trip.module.trip.service.request.RentCarReqItem;
import com.ixtatix.trip.module.trip.service.request.ReserveCarReqItem;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class RentServiceImpl implements OperateCarService {

    /**
     * Non-null from construction until releaseAll; callbacks check it before forwarding.
     */
    private ServiceObserver observer;

    public RentServiceImpl() {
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
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(desc), ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    /**
     * Any reply arriving after release is dropped.
     */
    @Override
    public void releaseAll() {
        observer = null;
    }

    @Override
    public void changeCar(String rentNum, String scheduleId, double gpsLat, double gpsLng) {
        ChangeRentCarReqItem req = new ChangeRentCarReqItem();
        req.setCmd(Command.CHANGE_RENT_CAR);
        // memberId comes from the temporary ShareUtils value under "memberId", as in every request
        // of this class except seekCar, which sets none.
        req.setMemberId(ShareUtils.getTempStringParam("memberId"));
        req.setScheduleId(scheduleId);
        req.setRentNum(rentNum);
        req.setGdLat(gpsLat);
        req.setGdLng(gpsLng);
        Gson gson = new Gson();
        postRequest(gson.toJson(req), ActionType._CHANGE_CAR_);
    }

    @Override
    public void reserveCar(String vin, double gpsLat, double gpsLng, int rentType) {
        ReserveCarReqItem req = new ReserveCarReqItem();
        req.setCmd(Command.BOOK_CAR);
        req.setMemberId(ShareUtils.getTempStringParam("memberId"));
        req.setVin(vin);
        req.setGdLat(gpsLat);
        req.setGdLng(gpsLng);
        req.setType(rentType);
        Gson gson = new Gson();
        postRequest(gson.toJson(req), ActionType._RESERVE_CAR_);
    }

    @Override
    public void cancelReserve(String scheduleId, String type) {
        CancelReserveReqItem req = new CancelReserveReqItem();
        // type arrives here as a string, unlike the int type of reserveCar, and is passed through
        // as given.
        req.setCmd(Command.CANCEl_BOOK_CAR);
        req.setScheduleId(scheduleId);
        req.setMemberId(ShareUtils.getTempStringParam("memberId"));
        req.setType(type);
        Gson gson = new Gson();
        postRequest(gson.toJson(req), ActionType._CANCEL_RESERVE_);
    }

    @Override
    public void rentCar(String scheduleId, String vin, double gpsLat, double gpsLng) {
        RentCarReqItem req = new RentCarReqItem();
        req.setCmd(Command.RENTAL_CAR);
        req.setMemberId(ShareUtils.getTempStringParam("memberId"));
        req.setVin(vin);
        req.setGdLat(gpsLat);
        req.setGdLng(gpsLng);
        req.setScheduleId(scheduleId);
        Gson gson = new Gson();
        postRequest(gson.toJson(req), ActionType._RENT_CAR_);
    }

    @Override
    public void returnCar(String rentNum) {
        FinishRentReqItem req = new FinishRentReqItem();
        req.setCmd(Command.REMOTE_RETURN_CAR);
        req.setMemberId(ShareUtils.getTempStringParam("memberId"));
        req.setRentNum(rentNum);
        Gson gson = new Gson();
        postRequest(gson.toJson(req), ActionType._RETURN_CAR_);
    }

    @Override
    public void operateDoor(String rentNum, int mode, double gpsLat, double gpsLng) {
        OperateDoorReqItem operateDoorReq = new OperateDoorReqItem();
        operateDoorReq.setCmd(Command.REMOTE_OPEN_DOOR);
        operateDoorReq.setMemberId(ShareUtils.getTempStringParam("memberId"));
        operateDoorReq.setRentNum(rentNum);
        // mode is sent as its decimal string, so 1 becomes "1".
        operateDoorReq.setIsOpenDoor(mode + "");
        operateDoorReq.setGdLat(gpsLat);
        operateDoorReq.setGdLng(gpsLng);
        Gson gson = new Gson();
        // Mode 1 reports under _CLOSE_LOCK_, and any other value, 0 or 2 alike, under _OPEN_LOCK_,
        // while the server still receives the raw mode.
        postRequest(gson.toJson(operateDoorReq), (mode == 1 ? ActionType._CLOSE_LOCK_ : ActionType._OPEN_LOCK_));
    }

    @Override
    public void seekCar(String vin, String scheduleId, String rentNum, double gpsLat, double gpsLng) {
        OperateSeekCarReqItem req = new OperateSeekCarReqItem();
        // No memberId is set here; only vin, rentNum, scheduleId, the position and the fixed type
        // "0" are sent.
        req.setCmd(Command.FIND_CAR);
        req.setVin(vin);
        req.setRentNum(rentNum);
        req.setScheduleId(scheduleId);
        req.setType("0");
        req.setGdLat(gpsLat);
        req.setGdLng(gpsLng);
        Gson gson = new Gson();
        postRequest(gson.toJson(req), ActionType._SEEK_CAR_);
    }

    /**
     * Every command here goes through this method; the data field is the caller's JSON as given.
     * version and pkCode are read fresh on each call, so a changed access token is used from the
     * next request on.
     */
    private void postRequest(String content, ActionType actionType) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        params.put("data", content);
        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", params, actionType);
    }
}
