/*
 * Sends the personal-info requests (profile fetch, nickname change, head-photo upload and
 * multi-photo upload) to the shared service endpoint. Their results go to one ServiceObserver.
 * Each method builds the same form: the app version, the access token as pkCode, and a
 * Gson-serialized request object as data. Each request carries its own ActionType, so observers
 * can tell the replies apart. The instance is its own request listener, so all four result
 * callbacks land here and are forwarded only while the observer is set. releaseAll nulls the
 * observer, and results after that are discarded.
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
import com.ixtatix.trip.module.PersonalCenter.info.model.HeadPhotoItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.ModifyInfoItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.ModifyUserInfoItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.PhotosBean;
import com.ixtatix.trip.module.PersonalCenter.info.model.ReqPersonInfoItem;
import com.ixtatix.trip.module.PersonalCenter.info.service.PersonInfoService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 个人设置Service
 */
public class PersonInfoServiceImpl implements PersonInfoService {
    private String tag = getClass().getSimpleName();
    /**
     * Set in the constructor and cleared by releaseAll; the result callbacks forward only while it
     * is non-null.
     */
    private ServiceObserver observer;

    public PersonInfoServiceImpl() {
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
        // The error code is turned into a notice by ReturnCode before it reaches observers.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(errorCode), actionType);
    }

    @Override
    public void onNetWrong(String errorMessage) {
        // With no ActionType from the network layer, the failure is reported under _CMD_DATA_,
        // whichever request caused it.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(errorMessage), ActionType._CMD_DATA_);
    }

    @Override
    public void getPersonInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The memberId slot is filled from SessionManager.getRefreshToken().
        ReqPersonInfoItem reqCouponItem = new ReqPersonInfoItem(Command.GET_USER_INFO, SessionManager.getInstance().getRefreshToken());
        Gson gson = new Gson();
        String json = gson.toJson(reqCouponItem);
        params.put("data", json);
        // The reply arrives asynchronously, tagged _PERSON_INFO_.
        RequestWebHelper.getInstance()
                .requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._PERSON_INFO_);
    }

    @Override
    public void modifyNickname(String nickName) {
        Map<String, String> params = new HashMap<>();
        SharedPreferences pref = ShareUtils.getTempSharePreferences();
        // Only nickName and memberCardNum are set. The other profile fields stay null, and Gson by
        // default leaves null fields out of the JSON, so only these two are sent.
        ModifyInfoItem modifyInfoItem = new ModifyInfoItem();
        modifyInfoItem.nickName = nickName;
        // An empty string is sent if no card number was stored in the temporary preferences.
        modifyInfoItem.memberCardNum = pref.getString(IntentKeys.MEMBER_CARD_NUM, "");
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        ModifyUserInfoItem reqCouponItem = new ModifyUserInfoItem(Command.MODIFY_USER_INFO, modifyInfoItem);
        Gson gson = new Gson();
        String json = gson.toJson(reqCouponItem);
        params.put("data", json);
        RequestWebHelper.getInstance()
                .requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._MODIFY_NICKNAME_);
    }

    @Override
    public void uploadHeadPhoto(String imgData) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The file type is fixed to jpg; fileName stays null, so default Gson leaves it out.
        HeadPhotoItem headPhotoItem = new HeadPhotoItem(Command.UPLOAD_HEAD_PHOTO,imgData,"jpg");
        Gson gson = new Gson();
        String json = gson.toJson(headPhotoItem);
        params.put("data", json);
        RequestWebHelper.getInstance()
                .requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._HEAD_PHOTO_);
    }

    @Override
    public void uploadPhotos(String img1,String img2,String img3,String img4,String rentNum) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        params.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The command value 20025 is written here as a literal rather than taken from Command. Any
        // null image string or order number is left out of the JSON by Gson's default settings.
        PhotosBean photosBean = new PhotosBean(20025,img1,img2,img3,img4,rentNum,"jpg");
        Gson gson = new Gson();
        String json = gson.toJson(photosBean);
        params.put("data", json);
        RequestWebHelper.getInstance()
                .requestPost(this, "https://api.mobility.example/app/service.json", params, ActionType._UP_PHOTOS_);
    }

    @Override
    public void releaseAll() {
        // Results of requests still in flight are dropped once this runs.
        observer = null;

    }
}
