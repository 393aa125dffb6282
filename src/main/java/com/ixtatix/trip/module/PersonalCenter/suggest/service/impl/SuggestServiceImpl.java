/*
 * Sends complaint submissions and record queries and relays their outcomes to a shared
 * ServiceObserver. Each request method builds the same three form parameters: app version, the
 * session access token as pkCode, and a Gson JSON body as data. It then posts them through
 * RequestWebHelper with this object as the listener. The four listener callbacks forward to the
 * observer, tagged with the action type chosen at request time. After releaseAll clears the
 * observer, late responses are silently dropped.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest.service.impl;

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
import com.ixtatix.trip.module.PersonalCenter.suggest.service.SuggestService;
import com.ixtatix.trip.module.PersonalCenter.suggest.model.ReqSuggestComplaintListItem;
import com.ixtatix.trip.module.PersonalCenter.suggest.model.SendSuggestComplaintItem;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class SuggestServiceImpl implements SuggestService {

    private String logTag = getClass().getSimpleName();

    /**
     * Created eagerly so getObserver can hand it out before any request; only releaseAll sets it
     * to null.
     */
    private ServiceObserver observer = new ServiceObserver();

    @Override
    public void onSuccess(String data, ActionType action) {
        // This early return drops responses that arrive after releaseAll, so nothing is delivered
        // to a released observer.
        if (observer == null) return;
        if (observer != null) observer.observerSucc(data, action);
    }

    @Override
    public void onFail(String result, ActionType action) {
        if (observer == null) return;
        if (observer != null) observer.observerFailure(result, action);
    }

    @Override
    public void onServerError(String result, ActionType action) {
        if (observer == null) return;
        // Server error text goes through ReturnCode.getErrorNotice before reaching the observer,
        // while onFail passes its raw result unchanged.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(result), action);
    }

    @Override
    public void onNetWrong(String status) {
        if (observer == null) return;
        // Network failures carry no action, so they are reported as _CMD_DATA_, the same tag
        // loadRecords uses; observers cannot tell the two apart by action alone.
        if (observer != null) observer.observerFailure(ReturnCode.getErrorNotice(status), ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getObserver() {
        return observer;
    }

    /**
     * @param souceType   来源类型
     * @param email       电子邮箱
     * @param reViewTxt   投诉内容
     * @param numberPlate 车牌
     * @param souceNum    来源编号
     */
    @Override
    public void submitComplaint(int souceType, String email, String reViewTxt, String numberPlate, String souceNum) {
        Map<String, String> urlParams = new HashMap<>();
        SharedPreferences share = ShareUtils.getTempSharePreferences();
        SendSuggestComplaintItem feedbackItem = new SendSuggestComplaintItem();
        feedbackItem.souceType = souceType;
        feedbackItem.reViewTxt = reViewTxt;
        feedbackItem.cmd = Command.REVIEW_CONPLAIN;
        feedbackItem.email = email;
        // memberId comes from the temporary preference key "memberId" here, whereas the other
        // request methods use the session refresh token.
        feedbackItem.memberId = ShareUtils.getTempStringParam("memberId");
        feedbackItem.memberCardNum = ShareUtils.getTempStringParam(IntentKeys.MEMBER_CARD_NUM);
        feedbackItem.numberPlate = numberPlate;
        feedbackItem.souceNum = souceNum;
        String cardNum = share.getString(IntentKeys.MEMBER_CARD_NUM, "");
        urlParams.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        urlParams.put("pkCode", SessionManager.getInstance().getAccessToken());
        // The whole item becomes the data parameter; Gson by default leaves out null fields, so
        // the unset img fields are absent from the JSON.
        urlParams.put("data", new Gson().toJson(feedbackItem));
        // Outcome returns through this object's callbacks tagged _SUGGEST_COMPLAINT_, the same tag
        // submitComplaintWithImages uses.
        RequestWebHelper.getInstance()
                .requestPost(this, "https://api.rideshare.example/app/service.json",
                        urlParams, ActionType._SUGGEST_COMPLAINT_);
    }


    @Override
    public void submitComplaintWithImages(int souceType, String email, String reViewTxt, String numberPlate, String souceNum, String img1, String img2, String img3) {
        Map<String, String> urlParams = new HashMap<>();
        SendSuggestComplaintItem feedbackItem = new SendSuggestComplaintItem();
        feedbackItem.souceType = souceType;
        feedbackItem.reViewTxt = reViewTxt;
        feedbackItem.cmd = Command.REVIEW_CONPLAIN;
        feedbackItem.email = email;
        // memberId is filled from the session refresh token, not from the "memberId" preference
        // used by submitComplaint.
        feedbackItem.memberId = SessionManager.getInstance().getRefreshToken();
        feedbackItem.memberCardNum = ShareUtils.getTempStringParam(IntentKeys.MEMBER_CARD_NUM);
        feedbackItem.numberPlate = numberPlate;
        feedbackItem.souceNum = souceNum;
        // Image strings are sent unchanged inside the JSON body; any that are null are omitted by
        // Gson's default settings.
        feedbackItem.img1 = img1;
        feedbackItem.img2 = img2;
        feedbackItem.img3 = img3;
        urlParams.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        urlParams.put("pkCode", SessionManager.getInstance().getAccessToken());
        urlParams.put("data", new Gson().toJson(feedbackItem));
        RequestWebHelper.getInstance()
                .requestPost(this, "https://api.rideshare.example/app/service.json",
                        urlParams, ActionType._SUGGEST_COMPLAINT_);
    }


    @Override
    public void loadRecords() {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        urlParams.put("pkCode", SessionManager.getInstance().getAccessToken());
        // paging 2 means unpaged per the request class, and pageIndex and pageSize are serialized
        // as 0. Results are tagged _CMD_DATA_.
        urlParams.put("data", new Gson().toJson(new ReqSuggestComplaintListItem(Command.GET_COMPLAINT_RECORD, 2, SessionManager.getInstance().getRefreshToken())));
        RequestWebHelper.getInstance()
                .requestPost(this, "https://api.rideshare.example/app/service.json",
                        urlParams, ActionType._CMD_DATA_);
    }

    @Override
    public void loadList(int pageIndex) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        urlParams.put("pkCode", SessionManager.getInstance().getAccessToken());
        // paging 1 with a fixed page size of 20; pageIndex is passed through unchecked, and
        // results are tagged _SUGGEST_LIST_.
        urlParams.put("data", new Gson().toJson(new ReqSuggestComplaintListItem(Command.GET_COMPLAINT_RECORD, 1,
                SessionManager.getInstance().getRefreshToken(), pageIndex, 20)));
        RequestWebHelper.getInstance()
                .requestPost(this, "https://api.rideshare.example/app/service.json",
                        urlParams, ActionType._SUGGEST_LIST_);
    }

    @Override
    public void releaseAll() {
        // After this, all four callbacks return early and getObserver returns null, so callers
        // must fetch the observer before releasing.
        this.observer = null;
    }


}
