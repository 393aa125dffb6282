/*
 * Loads one page of member messages. requestMemberMessages stores checkAuth, the page number and
 * the page size, then issues a GET through ConfigManager, and getExtraParams sends those values.
 * The unparsed BaseBean, or the failure's code, message and action, is posted through handler to
 * the listener.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;

import java.util.Map;

public class MemberMessageRequest extends BaseTourRequest implements LogParams {

    /**
     * Package-private fields set by requestMemberMessages; getExtraParams reads them, so they must
     * hold this call's values before the GET.
     */
    int pageNo;
    int checkAuth;
    int pageSize;

    public MemberMessageRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestMemberMessages(String tag, int checkAuth, int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.checkAuth = checkAuth;
        ConfigManager.getInstance().get(tag, this, this);
    }

    @Override
    protected void onSuccess(final BaseBean json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMessageList(json);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMessageListFailed(code, msg, action);
            }
        });
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/mmc-notify/memberMessage/appList";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // checkAuth goes as a boxed Integer while the paging values go as text, e.g. pageNo 2 and
        // pageSize 20 become "2" and "20".
        map.put("checkAuth", checkAuth);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        return map;
    }
}
