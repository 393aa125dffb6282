/*
 * Sends the message-list request as a form POST and relays each result callback to the one
 * ServiceObserver it owns. Replies arrive through the request-listener methods. Success bodies are
 * forwarded unchanged, while server and network errors are turned into readable notices via
 * ReturnCode. Every forward checks the observer first, because releaseAll can set it to null while
 * a request is still open.
 */
package com.ixtatix.trip.module.PersonalCenter.message.service.impl;

import android.support.config.Command;
import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.RequestWebHelper;
import android.support.web.ReturnCode;

import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.message.model.ReqMessageItem;
import com.ixtatix.trip.module.PersonalCenter.message.service.MessageService;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageServiceImpl implements  MessageService {
    private String tag = getClass().getSimpleName();
    private ServiceObserver observer = new ServiceObserver();


    @Override
    public void onSuccess(String s, ActionType actionType) {
        // releaseAll can set observer to null, so each callback checks it before forwarding.
        if (observer != null) this.observer.observerSucc(s,actionType);
    }

    @Override
    public void onFail(String s, ActionType actionType) {
        if (observer != null) this.observer.observerFailure(s,actionType);
    }

    @Override
    public void onServerError(String s, ActionType actionType) {
        if (observer != null) this.observer.observerFailure(ReturnCode.getErrorNotice(s),actionType);
    }

    /**
     * A network error comes with no action type, so _CMD_DATA_ is passed in place of _MESSAGE_.
     */
    @Override
    public void onNetWrong(String s) {
        if (observer != null) this.observer.observerFailure(ReturnCode.getErrorNotice(s),ActionType._CMD_DATA_);
    }

    @Override
    public ServiceObserver getServiceObserver() {
        return observer;
    }

    @Override
    public void requestMessages() {
        Map<String, String> map = new HashMap<>();
        // The command code and the refresh token, serialized as JSON into the "data" field below.
        ReqMessageItem bean = new ReqMessageItem(Command.GET_MESSAGE_RECORD, SessionManager.getInstance().getRefreshToken());
        map.put("version", AppPkgUtils.getVersionName(App.getAppContext()));
        map.put("pkCode", SessionManager.getInstance().getAccessToken());
        map.put("data", new Gson().toJson(bean));
        // this receives the reply through the four callbacks above, tagged _MESSAGE_.
        RequestWebHelper.getInstance().requestPost(this, "https://api.rental.example/app/service.json", map, ActionType._MESSAGE_);

    }

    @Override
    public void releaseAll() {
        // After this, getServiceObserver returns null and any late reply is dropped.
        observer = null;
    }
}
