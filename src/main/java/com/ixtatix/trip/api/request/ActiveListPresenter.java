/*
 * Fetches the promotions an order can take part in and hands the result to the listener through
 * the handler. getActiveList stores the order id, then passes the tag and this object to
 * ConfigManager. getLogType returns the activity-list address, and getExtraParams builds the order
 * id and member id parameters. On a reply, onSuccess parses the data into an EventListBean and
 * posts its list to listener.onActiveList. onFailure posts the code, message and action to
 * listener.onError.
 */
package com.ixtatix.trip.api.request;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.EventListBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.trip.network.tour.BaseTourRequest;

import java.util.List;
import java.util.Map;

/**
 * Loads the promotions that an order may take part in; data is an EventListBean.
 */
public class ActiveListPresenter extends BaseTourRequest implements LogParams {

    /**
     * getActiveList sets this and getExtraParams reads it, so getActiveList must run first; until
     * then the parameter is sent as null.
     */
    private String orderId;

    public ActiveListPresenter(ApiCallback listener) {
        super(listener);
    }

    public void getActiveList(String tag, String couponOrderId) {
        orderId = couponOrderId;
        ConfigManager.getInstance().get(tag, this, this);
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/mmc-coupon/mobile/activityList";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("orderId", orderId);
        // memberId is taken from the session's refresh token.
        paramsMap.put("memberId", SessionManager.getInstance().getRefreshToken());
        return paramsMap;
    }

    @Override
    protected void onSuccess(BaseBean bean) {
        EventListBean events = JSON.parseObject(bean.data, EventListBean.class);
        // If the parse gives null, onActiveList receives a null list, not an empty one.
        final List<EventListBean.ListBean> list = events == null ? null : events.getList();
        // Posting through handler runs the listener on the handler's thread rather than the thread
        // that delivered the reply.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onActiveList(list);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        // The data argument is dropped; onError only gets code, msg and action.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, msg, action);
            }
        });
    }
}
