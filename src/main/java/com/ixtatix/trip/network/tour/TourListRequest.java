/*
 * Loads one page of a member's tour orders. loadTourList stores the page number and member id,
 * ConfigManager's GET reads them through getExtraParams with a fixed page size, and the data is
 * parsed into a SelfDrivingOrderListBean for the listener through the handler. Failures are
 * forwarded with code, message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.SelfDrivingOrderListBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.Map;

public class TourListRequest extends BaseTourRequest implements LogParams {

    public TourListRequest(ApiCallback listener) {
        super(listener);
    }


    /**
     * Both fields are set by loadTourList before the request is started; a later call replaces
     * them.
     */
    private int pageNo;
    private String memberId;

    public void loadTourList(String key, int pageNo, String memberId) {
        this.pageNo = pageNo;
        this.memberId = memberId;
        ConfigManager.getInstance().get(key, this, this);
    }

    @Override
    protected void onSuccess(final BaseBean response) {
        // Parsing happens before the task is posted, inside BaseTourRequest's try, so a
        // parse exception here is turned into onTourListFailed.
        final SelfDrivingOrderListBean orderList = JSON.parseObject(response.data, SelfDrivingOrderListBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTourListSuccess(orderList);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action,String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTourListFailed(code, msg, action);
            }
        });
    }

    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/trc-tour/list";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        // The page size is always "20"; only the page number changes between calls, and it is sent
        // as a string, so 2 becomes "2".
        paramsMap.put("pageSize", "20");
        paramsMap.put("pageNo", String.valueOf(pageNo));
        // memberId goes through String.valueOf, so a null id is sent as the text "null" rather
        // than being left out.
        paramsMap.put("memberId", String.valueOf(memberId));
        return paramsMap;
    }
}
