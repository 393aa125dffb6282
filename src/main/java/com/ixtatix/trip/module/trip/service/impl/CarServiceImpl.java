/*
 * Builds car-related requests and posts them to one service endpoint, relaying each reply to a
 * ServiceObserver. Every request sends the same three form fields: the app version name, the
 * session access token as pkCode, and a Gson-serialized request object as data. RequestWebHelper
 * receives this object as the listener, so replies come back through onSuccess, onFail,
 * onServerError or onNetWrong. Those methods forward them to the observer under the action type
 * the request was posted with. Callers reach the observer through getObserver, and after
 * releaseAll the field is null and the callbacks do nothing.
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
import com.ixtatix.trip.module.login.model.ReqUserInfoItem;
import com.ixtatix.trip.module.trip.service.api.CheckUseCarStateService;
import com.ixtatix.trip.module.trip.service.request.CarInfoReqItem;
import com.ixtatix.trip.module.trip.service.request.CarListReqItem;
import com.ixtatix.trip.module.trip.service.request.CheckUseCarStateReqItem;
import com.ixtatix.trip.module.trip.service.request.QueryCurrentPayItem;
import com.ixtatix.trip.module.trip.service.request.RentCarReqItem;
import com.ixtatix.trip.module.trip.service.request.ReserveCarReqItem;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class CarServiceImpl implements CheckUseCarStateService {

    /**
     * Created in the constructor and set to null only by releaseAll; every callback checks it for
     * null before forwarding, so a late reply cannot throw here.
     */
    private ServiceObserver observer;

    public CarServiceImpl() {
        observer = new ServiceObserver();
    }

    @Override
    public void onSuccess(String content, ActionType actionType) {
        // The raw reply body is passed on unchanged, tagged with the action type of the request
        // that produced it.
        if (observer != null) observer.observerSucc(content, actionType);
    }

    @Override
    public void onFail(String desc, ActionType actionType) {
        // desc is forwarded as given; only server codes and network errors are turned into notice
        // text through ReturnCode.
        if (observer != null) observer.observerFailure(desc, actionType);
    }

    @Override
    public void onServerError(String code, ActionType actionType) {
        // The server's code becomes a notice text before it reaches the observer, so observers get
        // server errors through the same failure path as onFail.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(code), actionType);
    }

    @Override
    public void onNetWrong(String desc) {
        // A network failure carries no action type, so it is reported under _CMD_DATA_; an
        // observer waiting on the request's own type gets the failure under this type instead.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(desc), ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        // Returns null after releaseAll, so a caller that fetches the observer late must check for
        // null.
        return observer;
    }

    /**
     * Any reply arriving after release is dropped.
     */
    @Override
    public void releaseAll() {
        observer = null;
    }

    /**
     * checkState, startCheck, checkAfterStart and checkAfterEnd all send the identical
     * CHECK_USE_CAR_STATE command; only the action type each caller passes tells their replies
     * apart.
     */
    @Override
    public void checkState(ActionType actionType) {
        requestUseCarState(Command.CHECK_USE_CAR_STATE, actionType);
    }

    @Override
    public void startCheck(ActionType actionType) {
        requestUseCarState(Command.CHECK_USE_CAR_STATE, actionType);
    }

    @Override
    public void checkAfterStart(ActionType actionType) {
        requestUseCarState(Command.CHECK_USE_CAR_STATE, actionType);
    }

    @Override
    public void checkAfterEnd(ActionType actionType) {
        requestUseCarState(Command.CHECK_USE_CAR_STATE, actionType);
    }


    /**
     * 请求车辆状态
     */
    private void requestUseCarState(int cmd, ActionType actionType) {
        // cmd goes inside the JSON payload, while version and pkCode travel beside it as separate
        // form fields, not inside data.
        final String url = "https://api.rental.example/app/service.json";
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        CheckUseCarStateReqItem item = new CheckUseCarStateReqItem();
        item.setCmd(cmd);
        // memberId is filled from the session refresh token, as in the other requests here except
        // rentCar.
        item.setMemberId(SessionManager.getInstance().getRefreshToken());

        Gson gson = new Gson();
        String data = gson.toJson(item);
        params.put("data", data);
        // Nothing is returned here; the outcome reaches the observer only through the callbacks
        // above, tagged with actionType.
        RequestWebHelper.getInstance().requestPost(this, url, params, actionType);
    }

    @Override
    public void loadUserInfo(ActionType actionType) {
        final String url = "https://api.rental.example/app/service.json";
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        Gson gson = new Gson();
        // The payload is a ReqUserInfoItem built from the GET_USER_INFO command and the refresh
        // token alone; the reply is reported under whatever action type the caller gives.
        ReqUserInfoItem reqUserInfoItem = new ReqUserInfoItem(Command.GET_USER_INFO, SessionManager.getInstance().getRefreshToken());
        params.put("data", gson.toJson(reqUserInfoItem));
        RequestWebHelper.getInstance().requestPost(this, url, params, actionType);
    }

    @Override
    public void queryCarInfo(String vin, String numberPlate, ActionType actionType) {
        final String url = "https://api.rental.example/app/service.json";
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        CarInfoReqItem carInfoReqItem = new CarInfoReqItem();
        // CarInfoReqItem takes its command as a string, so the numeric constant is converted; vin
        // and numberPlate pass through unchecked, and Gson's default settings leave a null one out
        // of the JSON.
        carInfoReqItem.setCmd(String.valueOf(Command.GET_VEHICLE_DETAIL));
        carInfoReqItem.setVin(vin);
        carInfoReqItem.setNumberPlate(numberPlate);
        Gson gson = new Gson();
        String data = gson.toJson(carInfoReqItem);
        params.put("data", data);
        RequestWebHelper.getInstance().requestPost(this, url, params, actionType);
    }

    @Override
    public void rentCar(String scheduleId, String vin, double gpsLat, double gpsLng, ActionType actionType) {
        RentCarReqItem req = new RentCarReqItem();
        req.setCmd(Command.RENTAL_CAR);
        // Unlike every other request in this class, memberId here comes from the temporary
        // ShareUtils value stored under "memberId", not from the session.
        req.setMemberId(ShareUtils.getTempStringParam("memberId"));
        req.setVin(vin);
        req.setGdLat(gpsLat);
        req.setGdLng(gpsLng);
        req.setScheduleId(scheduleId);
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        Gson gson = new Gson();
        String data = gson.toJson(req);
        params.put("data", data);
        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", params, actionType);
    }

    @Override
    public void loadCarList(double gpsLat, double gpsLng, ActionType actionType) {
        Map<String, String> params = new HashMap<>();
        CarListReqItem item = new CarListReqItem();
        item.setCmd(Command.GET_VEHICLE_LIST);
        // Paging is fixed at 2 and state at 0 on every call; only the caller's position varies
        // between list requests.
        item.setPaging(2);
        item.setGpsLat(gpsLat);
        item.setGpsLng(gpsLng);
        item.setState(0);
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        Gson gson = new Gson();
        String data = gson.toJson(item);
        params.put("data", data);
        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", params, actionType);
    }

    @Override
    public void loadAllCars() {
        // Sends the same 40007 list request as loadCarList but sets no coordinates or state. The
        // reply is always reported as _CMD_DATA_, whatever the caller expects.
        Map<String, String> params = new HashMap<>();
        CarListReqItem item = new CarListReqItem();
        item.setCmd(Command.GET_VEHICLE_LIST);
        item.setPaging(2);
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        Gson gson = new Gson();
        String data = gson.toJson(item);
        params.put("data", data);
        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", params, ActionType._CMD_DATA_);
    }

    @Override
    public void reserveCar(String vin, double gpsLat, double gpsLng, int carType, ActionType actionType) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        ReserveCarReqItem item = new ReserveCarReqItem();
        item.setCmd(Command.BOOK_CAR);
        // carType is copied into the type field unchanged, with no range check here.
        item.setMemberId(SessionManager.getInstance().getRefreshToken());
        item.setVin(vin);
        item.setGdLat(gpsLat);
        item.setGdLng(gpsLng);
        item.setType(carType);
        Gson gson = new Gson();
        String data = gson.toJson(item);
        params.put("data", data);
        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", params, actionType);
    }

    @Override
    public void queryCurrentCost(String rentNum, ActionType actionType) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        QueryCurrentPayItem item = new QueryCurrentPayItem();
        // The command is sent as a string, as in queryCarInfo; memberId again comes from the
        // refresh token and rentNum is passed through as given.
        item.setCmd(String.valueOf(Command.CHECK_CURRENT_COST));
        item.setMemberId(SessionManager.getInstance().getRefreshToken());
        item.setRentNum(rentNum);
        Gson gson = new Gson();
        String data = gson.toJson(item);
        params.put("data", data);
        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", params, actionType);
    }
}
