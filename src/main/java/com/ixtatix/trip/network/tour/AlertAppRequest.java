/*
 * Fetches the alert-page app list. requestAlertApps stores checkAuth and issues a GET through
 * ConfigManager, and getExtraParams later sends the stored value. The success or failure reply is
 * then posted through handler to the matching listener callback.
 */
package com.ixtatix.trip.network.tour;

import android.support.v4.util.ArrayMap;

import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.ConfigManager;

import java.util.Map;

public class AlertAppRequest extends BaseTourRequest implements LogParams{

    /**
     * Read by getExtraParams, so it must be set before the request goes out; each later call
     * overwrites it.
     */
    private int checkAuth;
    public AlertAppRequest(ApiCallback listener) {
        super(listener);
    }

    public void requestAlertApps(String tag,int checkAuth) {

        this.checkAuth = checkAuth;
        ConfigManager.getInstance().get(tag,this,this);
    }

    @Override
    protected void onSuccess(final BaseBean baseBean) {
      handler.post(new Runnable() {
          @Override
          public void run() {
              listener.onAlertPageList(baseBean);
          }
      });
    }

    /**
     * Only code and msg reach the listener, so action and data are dropped.
     */
    @Override
    protected void onFailure(final int code, final String msg, final String action, String data) {
       handler.post(new Runnable() {
           @Override
           public void run() {
               listener.onAlertPageListFailed(code, msg);
           }
       });
    }

    @Override
    public String getLogType() {
        return "https://gateway.mobility.example/app/mmc-notify/alertpage/appList";
    }

    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> map = new ArrayMap<>();
        // Put as a boxed Integer, not as text, unlike the paging values that other requests in
        // this package convert with String.valueOf.
        map.put("checkAuth",checkAuth);
        return map;
    }
}
