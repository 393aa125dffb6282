/*
 * Loads the charging rule entries of a tour as a list of OrderSettlementTipBean. The tour code is
 * stored before ConfigManager's GET reads it through getExtraParams. On success Gson parses the
 * data string inside the task posted to the handler, while server and network failures are
 * forwarded with code, message and action.
 */
package com.ixtatix.trip.network.tour;

import android.support.utils.ToastUtil;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.OrderSettlementTipBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.framework.log.params.LogParams;

import java.util.List;
import java.util.Map;

public class ChargingRuleRequest extends BaseTourRequest implements LogParams {

    public ChargingRuleRequest(ApiCallback listener) {
        super(listener);
    }

    private String tourCode;

    public void loadChargingRule(String key, String tourCode) {
        this.tourCode = tourCode;
        ConfigManager.getInstance().get(key, this, this);
    }

    @Override
    protected void onSuccess(final BaseBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Parsing runs inside the posted task, outside BaseTourRequest's try. A malformed
                // list is caught here, shows a toast and is reported to the listener as a failure.
                try {
                    Gson gson = new Gson();
                    String data = bean.getData();
                    // The anonymous TypeToken subclass keeps the List<OrderSettlementTipBean>
                    // element type at runtime, so Gson builds beans instead of generic maps.
                    List<OrderSettlementTipBean> list = gson.fromJson(data, new TypeToken<List<OrderSettlementTipBean>>() {
                    }.getType());
                    listener.onChargingRuleSuccess(list);
                } catch (Exception e) {
                    showParseError();
                    // Parse errors here use code -1 and a null action, unlike the 10001 code
                    // BaseTourRequest uses. Because this path bypasses BaseTourRequest, code -1
                    // does not trigger the login reset.
                    listener.onChargingRuleFailed(-1, e.getMessage(), null);
                }
            }
        });
    }

    @Override
    protected void onFailure(final int code, final String msg, final String action,String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onChargingRuleFailed(code, msg, action);
            }
        });
    }

    /**
     * Shows a fixed toast; it is called only from the posted task in onSuccess.
     */
    private void showParseError() {
        ToastUtil.getInstance().showToast("解析数据失败！");
    }


    @Override
    public String getLogType() {
        return "https://gateway.rideapp.example/app/trc-tour/tourChargingRuleInfo";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("tourCode", tourCode);
        return paramsMap;
    }
}
