/*
 * Requests photo data from the shared service endpoint and relays the outcome to a
 * ServiceObserver. downloadPhoto posts the app version, the access token and a Gson-serialized
 * ReqPhotoItem, and passes itself as listener, so the reply comes back through the result
 * callbacks here. Each callback forwards only while the observer is set; releaseAll clears it.
 */
package com.ixtatix.trip.module.PersonalCenter.info.service.impl;

import android.support.config.Command;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.IRequestResultListener;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.info.model.ReqPhotoItem;
import com.ixtatix.trip.module.PersonalCenter.info.service.PersonPhotoService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class PersonPhotoServiceImpl implements IRequestResultListener, PersonPhotoService {
    private String tag = getClass().getSimpleName();
    /**
     * Created in the constructor; it may be null after releaseAll, which is why every callback
     * checks it.
     */
    private ServiceObserver observer;

    public PersonPhotoServiceImpl() {
        super();
        observer = new ServiceObserver();
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void onSuccess(String response, ActionType actionType) {
        if (observer != null) observer.observerSucc(response, actionType);
    }

    @Override
    public void onFail(String response, ActionType actionType) {
        if (observer != null) observer.observerFailure(response, actionType);
    }

    @Override
    public void onServerError(String errorCode, ActionType actionType) {
        // The error code passes through ReturnCode.getErrorNotice before it reaches observers.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(errorCode), actionType);
    }

    @Override
    public void onNetWrong(String errorMessage) {
        // Network errors carry no ActionType, so this one is reported under _CMD_DATA_ instead of
        // _DOWNLOAD_.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(errorMessage), ActionType._CMD_DATA_);
    }

    @Override
    public void downloadPhoto() {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The type is fixed at 4, so the data JSON holds only the command and this type.
        ReqPhotoItem reqPhotoItem = new ReqPhotoItem(Command.DOWNLOAD_PHOTO, 4);
        Gson gson = new Gson();
        String json = gson.toJson(reqPhotoItem);
        params.put("data", json);
        // The reply is tagged _DOWNLOAD_ for observers to match.
        RequestWebHelper.getInstance()
                .requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._DOWNLOAD_);
    }

    @Override
    public void releaseAll() {
        // Later replies are discarded because every callback checks for a null observer.
        observer = null;

    }
}
