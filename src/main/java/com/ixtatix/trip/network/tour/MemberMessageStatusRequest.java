/*
 * Asks for the member's message status. requestMemberMessageStatus stores checkAuth and issues a
 * GET through ConfigManager, and getExtraParams sends that single value. The raw BaseBean reply,
 * or the failure's code, message and action, is posted through handler to the listener.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;

import java.util.Map;

public class MemberMessageStatusRequest extends BaseTourRequest implements LogParams {

    /**
     * Read by getExtraParams, so requestMemberMessageStatus sets it before handing this object to
     * ConfigManager; a later call overwrites it.
     */
    private int checkAuth;

    public MemberMessageStatusRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestMemberMessageStatus(String tag,int checkAuth){
        this.checkAuth = checkAuth;
        ConfigManager.getInstance().get(tag,this,this);
    }

    @Override
    protected void onSuccess(final BaseBean baseBean) {
       handler.post(new Runnable() {
           @Override
           public void run() {
               // The BaseBean is passed through unparsed, and the listener decodes its data.
               listener.onMessageStatus(baseBean);
           }
       });
    }

    /**
     * action is forwarded to the listener, but data is dropped.
     */
    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMessageStatusFailed(code,msg,action);
            }
        });
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/mmc-notify/memberMessage/status";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        ArrayMap<String,Object> map = new ArrayMap<>();
        map.put("checkAuth", checkAuth);
        return map;
    }
}
