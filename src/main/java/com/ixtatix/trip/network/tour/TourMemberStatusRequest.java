/*
 * Checks a member's tour status in a scope. requestMemberStatus stores the member id and scope id
 * and issues a GET through ConfigManager, and getExtraParams sends both as given. The unparsed
 * BaseBean, or the failure's code, message, action and data, is posted through handler to the
 * listener.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;

import java.util.Map;

public class TourMemberStatusRequest extends BaseTourRequest implements LogParams {

    /**
     * Unlike several requests here, the member id comes from the caller, not from SessionManager.
     */
    private String memberId;
    private String optScopeId;

    public TourMemberStatusRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestMemberStatus(String tag, String memberId, String optScopeId) {
        this.memberId = memberId;
        this.optScopeId = optScopeId;
        ConfigManager.getInstance().get(tag, this, this);
    }

    @Override
    protected void onSuccess(final BaseBean baseBean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMemberStatus(baseBean);
            }
        });
    }

    /**
     * Unlike most requests in this package, the failure callback also passes the reply's data.
     */
    @Override
    protected void onFailure(final int code, final String msg, final String action, final String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // data is declared final so the posted runnable can pass it on.
                listener.onMemberStatusFailed(code, msg, action, data);
            }
        });
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/trc-tour/memberStatus";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("memberId", memberId);
        params.put("optScopeId", optScopeId);
        return params;
    }
}
