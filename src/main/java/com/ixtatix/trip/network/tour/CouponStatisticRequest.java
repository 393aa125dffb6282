/*
 * Fetches coupon statistics for a member id given by the caller, with ConfigManager's GET taking
 * the id from getExtraParams. On success the whole BaseBean goes to the listener without its data
 * being parsed, and failures are forwarded with code, message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.Map;

public class CouponStatisticRequest extends BaseTourRequest implements LogParams {
    public CouponStatisticRequest(ApiCallback listener) {
        super(listener);
    }

    /**
     * Package-private, unlike the private fields of the sibling requests; set by
     * loadCouponStatistic before the request reads it.
     */
    String memberId;
    public void loadCouponStatistic( String key,String memberId) {
        this.memberId = memberId;
        ConfigManager.getInstance().get(key, this, this);
    }

    @Override
    protected void onSuccess(final BaseBean response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener gets the unparsed BaseBean and reads data itself, so no parse
                // failure can happen here after isSuccess.
                listener.onCouponStatisticSuccess(response);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg,final  String action,String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCouponStatisticFailed(code, msg, action);
            }
        });
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/mmc-coupon/mobile/statistic";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("memberId", memberId);
        return paramsMap;
    }
}
