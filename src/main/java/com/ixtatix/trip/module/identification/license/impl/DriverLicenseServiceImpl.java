/*
 * Sends driving-licence requests and passes their outcomes to a single ServiceObserver. Each
 * request method builds a form map of app version, session access token and a Gson-encoded
 * payload, then posts it through RequestWebHelper with itself as listener and an ActionType tag.
 * The callbacks forward success or failure to the observer with that ActionType, until releaseAll
 * clears it.
 */
package com.ixtatix.trip.module.identification.license.impl;

import android.support.config.Command;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.identification.license.DriverLicenseService;
import com.ixtatix.trip.module.identification.model.LicenseItem;
import com.ixtatix.trip.module.identification.model.UploadInfoItem;
import com.ixtatix.trip.module.login.model.ReqUserInfoItem;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

/*证件识别 实现*/
public class DriverLicenseServiceImpl implements DriverLicenseService {

    private String tag = getClass().getSimpleName();

    /**
     * Shared by every callback and handed out by getObserver; releaseAll sets it to null, after
     * which late replies are dropped and getObserver returns null.
     */
    private ServiceObserver observer = new ServiceObserver();

    @Override
    public void onSuccess(String data, ActionType type) {
        if (observer != null) observer.observerSucc(data, type);
    }

    @Override
    public void onFail(String errNo, ActionType type) {
        if (observer != null) observer.observerFailure(errNo, type);
    }

    @Override
    public void onServerError(String errCode, ActionType type) {
        // Server and network error codes are turned into notice text by ReturnCode, whereas onFail
        // passes the error number on unchanged.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(errCode), type);
    }

    @Override
    public void onNetWrong(String errCode) {
        // Network failures carry no ActionType, so they reach the observer under _CMD_DATA_
        // instead of the type of the request that failed.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(errCode), ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void uploadDriverLicense(int pos,String content) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));//版本号
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        // pos goes into the payload exactly as the caller passes it, and the format is always
        // declared as jpg whatever content holds.
        map.put("data", new Gson().toJson(new UploadInfoItem(Command.RECOGNIZ_ID, pos,content,"jpg")));

        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", map,
                ActionType._UPLOAD_DRIVER_LICENSE_);
    }

    @Override
    public void identifyLicense(LicenseItem item) {
        Map<String, String> map = new HashMap<String, String>();
        // Overwrites cmd and type on the caller's own item before serialising, so the object keeps
        // these values afterwards; type 2 marks a driving licence.
        item.cmd = Command.UPLOAD_LICENSE;
        item.type = 2;//CardType：1身份证；2驾驶证
        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));//版本号
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        map.put("data", new Gson().toJson(item));

        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", map,
                ActionType._IDENTIFY_LICENSE_);
    }

    @Override
    public void getPersonInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));//版本号
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The refresh token travels inside the JSON payload, while the access token is sent
        // separately as pkCode.
        map.put("data", new Gson().toJson(new ReqUserInfoItem(Command.GET_USER_INFO, SessionManager.getInstance().getRefreshToken())));

        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", map, ActionType._PERSON_INFO_);
    }

    @Override
    public void releaseAll() {
        observer = null;
    }
}
