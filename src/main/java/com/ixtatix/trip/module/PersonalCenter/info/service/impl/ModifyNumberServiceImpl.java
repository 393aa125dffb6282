/*
 * Implements the mobile-number change by posting form parameters to the shared service endpoint
 * and relaying each outcome to one ServiceObserver. Both requests send the app version, the access
 * token as pkCode, and a Gson-serialized request object as data. Each request is tagged with its
 * own ActionType, so observers can tell the code request from the change request. The service
 * passes itself as listener, so every kind of result comes back through its own callbacks. Once
 * releaseAll has run, the observer is null and later results are dropped.
 */
package com.ixtatix.trip.module.PersonalCenter.info.service.impl;

import android.content.SharedPreferences;
import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.module.PersonalCenter.info.model.ReqCodeItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.ReqModifyNumberItem;
import com.ixtatix.trip.module.PersonalCenter.info.service.ModifyNumberService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 修改手机号码Service
 */
public class ModifyNumberServiceImpl implements ModifyNumberService {
    private String tag = getClass().getSimpleName();
    /**
     * Created once in the constructor and handed out by getObserver. Every result callback checks
     * it for null because releaseAll clears it.
     */
    private ServiceObserver observer;

    public ModifyNumberServiceImpl() {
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
        // The raw error code goes through ReturnCode.getErrorNotice before taking the failure
        // path, so observers get the notice rather than the code.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(errorCode), actionType);
    }

    @Override
    public void onNetWrong(String errorMessage) {
        // Network errors bring no ActionType, so they are reported under _CMD_DATA_; an observer
        // cannot tell from the type which request failed.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(errorMessage), ActionType._CMD_DATA_);

    }

    @Override
    public void releaseAll() {
        // Only the observer reference is dropped; new requests can still be sent, but their
        // results are discarded.
        observer = null;

    }

    @Override
    public void modifyNumber(String mobile, String code){
        Map<String, String> params = new HashMap<>();
        // The card number is read from the temporary shared preferences; if it was never stored,
        // an empty string is sent.
        SharedPreferences pref = ShareUtils.getTempSharePreferences();
        String memberCardNum = pref.getString(IntentKeys.MEMBER_CARD_NUM, "");
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The old mobile is read through ShareUtils under IntentKeys.MOBILE and sent with the new
        // one, in the order mobile, code, card number, old mobile.
        ReqModifyNumberItem reqModifyNumberItem = new ReqModifyNumberItem(Command.MODIFY_MOBILE_PHONE,mobile,code,memberCardNum
                ,ShareUtils.getStringParam(IntentKeys.MOBILE));
        Gson gson = new Gson();
        String json = gson.toJson(reqModifyNumberItem);
        params.put("data",json);
        // The post is asynchronous; the reply comes back later through onSuccess or onFail, tagged
        // _MODIFY_NUMBER_.
        RequestWebHelper.getInstance()
                .requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._MODIFY_NUMBER_);

    }

    @Override
    public void requestCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        // isRegister is fixed at 0 for this request.
        ReqCodeItem reqCodeItem = new ReqCodeItem(Command.GET_VERIFICATION_CODE, mobile, 0);
        Gson gson = new Gson();
        String json = gson.toJson(reqCodeItem);
        params.put("data", json);

        // The reply is tagged _GET_CODE_, which keeps it apart from the number-change reply on the
        // same observer.
        RequestWebHelper.getInstance()
                .requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._GET_CODE_);
    }
}
