/*
 * Sends car-search requests and relays their outcome. searchCar posts a form to the web helper
 * with this object as listener, and the success, failure, server-error and network-error callbacks
 * forward to the ServiceObserver. Callers register on getObserver before searching. After
 * releaseAll drops the observer, callbacks are ignored and getObserver returns null.
 */
package com.ixtatix.trip.module.scan.service.impl;

import android.support.config.Command;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.scan.model.ReqSearchCarItem;
import com.ixtatix.trip.module.scan.service.SearchCarService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchCarServiceImpl implements SearchCarService {

    private ServiceObserver observer;


    public SearchCarServiceImpl() {
        observer = new ServiceObserver();
    }

    @Override
    public void onSuccess(String msg, ActionType action) {
        // The field is read once into a local, so the null check and the call see the same
        // observer even if releaseAll clears the field in between.
        ServiceObserver current = this.observer;
        if (current != null) {
            current.observerSucc(msg, action);
        }
    }

    @Override
    public void onFail(String msg, ActionType action) {
        ServiceObserver current = this.observer;
        if (current != null) {
            current.observerFailure(msg, action);
        }
    }

    @Override
    public void onServerError(String code, ActionType actionType) {
        ServiceObserver current = this.observer;
        if (current != null) {
            // ReturnCode.getErrorNotice maps the server code to the text that the observer
            // receives.
            current.observerFailure(ReturnCode.getErrorNotice(code),actionType);
        }
    }

    @Override
    public void onNetWrong(String code) {
        ServiceObserver current = this.observer;
        if (current != null) {
            // No action is known here, so network errors are reported under _CMD_DATA_, the same
            // action searchCar uses.
            current.observerFailure(ReturnCode.getErrorNotice(code),ActionType._CMD_DATA_);
        }
    }


    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void searchCar(String keyword, double baiduLat, double baiduLng) {
        ReqSearchCarItem carItem = new ReqSearchCarItem();
        carItem.cmd = Command.GET_VEHICLE_LIST;
        // The keyword becomes the plate filter. The given coordinates go into gpsLat and gpsLng,
        // while lat and lng keep their default 0.0.
        carItem.paging = 2;
        carItem.gpsLat = baiduLat;
        carItem.gpsLng = baiduLng;
        carItem.state = 0;
        carItem.numberPlate = keyword;
        Map<String, String> postParams = new HashMap<>();
        postParams.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        postParams.put("pkCode", SessionManager.getInstance().getAccessToken());
        postParams.put("data", new Gson().toJson(carItem));
        RequestWebHelper.getInstance().requestPost(SearchCarServiceImpl.this, "https://api.carshare.example/app/service.json", postParams, ActionType._CMD_DATA_);
    }

    @Override
    public void releaseAll() {
        observer = null;
    }
}
