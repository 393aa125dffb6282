/*
 * Loads a tour's detail. requestTourDetail stores the tour code and issues a GET through
 * ConfigManager, and getExtraParams sends it with a member id from SessionManager. The success
 * reply's data is parsed with Gson into an OrderDetailBean inside the posted runnable. A parse
 * problem shows a toast and reports failure with code -1, while server failures forward code,
 * message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.utils.ToastUtil;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.OrderDetailBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.trip.SessionManager;

import java.util.Map;

public class TourDetailRequest extends BaseTourRequest implements LogParams {
    /**
     * Package-private; set by requestTourDetail and read by getExtraParams.
     */
    String tourCode;

    public TourDetailRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestTourDetail(String tag,String tourCode){
        this.tourCode = tourCode;
        ConfigManager.getInstance().get(tag, this, this);
    }


    @Override
    protected void onSuccess(final BaseBean response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Parsing happens inside the posted runnable. This try also catches exceptions
                // from listener.onTourDetail, and both show the parse-failure toast and report
                // a failure.
                try {
                    OrderDetailBean orderDetailBean = new Gson().fromJson(response.getData(), OrderDetailBean.class);
                    listener.onTourDetail(orderDetailBean);
                } catch (Exception e) {
                    showParseError();
                    // The exception's message replaces the server message and the action is null
                    // on this path.
                    listener.onTourDetailFailed(-1, e.getMessage(), null);
                }
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTourDetailFailed(code, msg, action);
            }
        });
    }

    private void showParseError() {
        ToastUtil.getInstance().showToast("解析数据失败！");
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/trc-tour/content";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> param = new ArrayMap<>();
        param.put("tourCode",tourCode);
        // memberId is the session's refresh token, read when the parameters are built.
        param.put("memberId", SessionManager.getInstance().getRefreshToken());
        return param;
    }
}
