/*
 * Lists coupons usable for an order. requestUsableCoupons stores the paging values, amounts, begin
 * date, city code and vehicle model id, then issues a GET through ConfigManager. getExtraParams
 * sends most of these as boxed numbers. onSuccess parses the reply's data with Gson into a
 * CouponDataBean before posting it through handler to the listener, and failures forward code,
 * message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.module.PersonalCenter.money.order.coupon.CouponDataBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;

import java.util.Map;

public class UsableCouponRequest extends BaseTourRequest implements LogParams {
    private int pageSize;
    private int pageNo;
    private long amount;
    private long tourFee;
    private String beginDate;
    private long cityCode;
    private long vehicleModelId;

    public UsableCouponRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestUsableCoupons(String tag,int pageNo,int pageSize,long amount,long tourFee,String beginDate,long cityCode,long vehicleModelId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.amount = amount;
        this.tourFee = tourFee;
        this.beginDate = beginDate;
        this.cityCode = cityCode;
        this.vehicleModelId = vehicleModelId;
        ConfigManager.getInstance().get(tag, this, this);
    }

    @Override
    protected void onSuccess(BaseBean json) {
        // Parsing happens before the post, on the thread calling onSuccess, so only the parsed
        // bean is posted.
        final CouponDataBean couponDataBean = new Gson().fromJson(json.getData(), CouponDataBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUsableCouponList(couponDataBean);
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUsableCouponListFailed(code, msg, action);
            }
        });
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/mmc-coupon/core/selectionUsable";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> param = new ArrayMap<>();
        // Numbers go as boxed Integer and Long values, not as text as in the other coupon list
        // requests here.
        param.put("pageSize", pageSize);
        param.put("pageNo", pageNo);
        param.put("tourFee",tourFee);
        // Concatenating with an empty string turns a null beginDate into the text "null".
        param.put("beginDate", beginDate + "");
        param.put("cityCode", cityCode);
        param.put("vehicleModelId",vehicleModelId);
        return param;
    }
}
