/*
 * Sends identity-document requests and passes their outcomes to one ServiceObserver. Each request
 * method fills a form map with the app version, the session access token and a Gson-serialised
 * payload, then posts it through RequestWebHelper with itself as listener. The reply returns
 * through onSuccess or a failure callback, which forwards it with the request's ActionType so
 * subscribers can tell requests apart. releaseAll detaches the observer, after which replies are
 * ignored.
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
import com.ixtatix.trip.module.identification.license.IdentifyLicenseService;
import com.ixtatix.trip.module.identification.model.LicenseItem;
import com.ixtatix.trip.module.identification.model.UploadInfoItem;
import com.ixtatix.trip.module.login.model.ReqUserInfoItem;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

/*证件识别 实现*/
public class IdentifyLicenseServiceImpl implements IdentifyLicenseService {

    private String tag = getClass().getSimpleName();

    /**
     * Null after releaseAll; every callback checks it first, so replies that arrive after release
     * are discarded.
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
        // The error code is mapped to notice text by ReturnCode; onFail, by contrast, forwards its
        // error number as received.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(errCode), type);
    }

    @Override
    public void onNetWrong(String errCode) {
        // Network failures are reported under _CMD_DATA_, since this callback is not told which
        // request failed.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(errCode), ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    @Override
    public void uploadIdLicense(String content) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));//版本号
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The second argument is 1 here and 2 in uploadLicense; both uploads use
        // Command.RECOGNIZ_ID and declare jpg, and otherwise differ only in ActionType, which is
        // how the observer tells them apart.
        map.put("data", new Gson().toJson(new UploadInfoItem(Command.RECOGNIZ_ID, 1,content,"jpg")));

        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", map,
                ActionType._UPLOAD_ID_LICENSE_);
    }

    @Override
    public void uploadLicense(String content) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));//版本号
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        // Same payload as uploadIdLicense except the value 2, reported under _UPLOAD_LICENSE_.
        map.put("data", new Gson().toJson(new UploadInfoItem(Command.RECOGNIZ_ID, 2,content,"jpg")));

        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", map,
                ActionType._UPLOAD_LICENSE_);
    }

    @Override
    public void identifyLicense(LicenseItem item) {
        Map<String, String> map = new HashMap<String, String>();
        // Overwrites cmd and type on the caller's item; type 1 marks an ID card, while
        // DriverLicenseServiceImpl sends 2 with the same command and the same _IDENTIFY_LICENSE_
        // action, so the ActionType alone does not show which card was recognised.
        item.cmd = Command.UPLOAD_LICENSE;
        item.type = 1;//CardType：1身份证；2驾驶证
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
        // The refresh token is placed inside the payload; the access token goes separately in
        // pkCode.
        map.put("data", new Gson().toJson(new ReqUserInfoItem(Command.GET_USER_INFO, SessionManager.getInstance().getRefreshToken())));

        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", map, ActionType._PERSON_INFO_);
    }

    @Override
    public void releaseAll() {
        // Only drops the observer; requests already sent still complete and call back into this
        // object, where the null checks discard them.
        observer = null;
    }
}
