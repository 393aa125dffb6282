/*
 * Receives payment results returned through the WeChat Open SDK, forwards the result code as an
 * event on the default EventBus, then finishes. onCreate and onNewIntent both hand the current
 * intent to the SDK, which calls back onReq or onResp on this activity. The event class that gets
 * posted depends on an integer read from ShareUtils under "wx_notify_goal".
 * ShareUtils.clearWxPayShareUtils is called after every forwarded result.
 */
package com.ixtatix.trip.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.config.ShareUtils;
import android.support.widget.ToastUtil;
import android.util.Log;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.event.TripEvents;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.thethird.rentaller.framework.logger.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付的回调
 */
public class WXPayEntryActivity extends BaseTitleBarActivity implements IWXAPIEventHandler {

    private static final String TAG = WXPayEntryActivity.class.getSimpleName();

    private IWXAPI api;
    private TextView resultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        initTitleBarView(true, "微信支付结果");
        resultView = (TextView) findViewById(R.id.wechat_tv);
        // The API object is kept in a field because onNewIntent reuses it for later deliveries.
        api = WXAPIFactory . createWXAPI( this , "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this );
    }

    @Override
    protected void onNewIntent (Intent intent) {
        super .onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery before the SDK parses it.
        setIntent(intent);
        api.handleIntent(intent, this );
    }

    @Override
    public void onReq (BaseReq req) {
        // Requests are only logged; nothing is forwarded.
        LogUtil.i("pay WXPayEntryActivity", "onPayFinish:  " + req.openId + "  " + req.getType() + "  "
                + req.transaction + " " + req.checkArgs());

    }

    @Override
    public void onResp (BaseResp resp) {
        LogUtil.i(TAG, "pay  WXpay onPayFinish, errCode = " + resp.errCode + "  resp.type:" + resp.getType()+"      ：5");
        // Only these three response types reach postPayResult. Any other type shows a toast
        // instead. Either way the activity finishes below.
        if(resp.getType() == 5 || resp.getType() == 3 || resp.getType() == 4){
            postPayResult(resp.errCode);
        }else{
            ToastUtil.showToast("");
        }
        // Finishing on every response means this activity stays on screen only while one callback
        // is handled.
        finish();
    }

    /**
     * 发送支付结果
     */
    private void postPayResult(int resultCode) {
        LogUtil.i(TAG, "pay WXpay handlePayResultL ：" + resultCode);
        // Picks which event class carries resultCode. A value that matches no case posts nothing.
        int notifyGoal = ShareUtils.getPayIntValue("wx_notify_goal");
        Log.i(TAG, "pay WXpay wxNotifyStatus ：" + notifyGoal);
        switch (notifyGoal){
            case 1221:
                EventBus.getDefault().post(new TripBeanHolders.PayResultEvent(resultCode));
                break;
            case 1222:
                EventBus.getDefault().post(new TripBeanHolders.IntBoxAb(resultCode));
                break;
            case 1223:
                EventBus.getDefault().post(new TripBeanHolders.WxPayResultEvent(resultCode));
                break;
            case 1224:
                EventBus.getDefault().post(new TripBeanHolders.WXPayResultEvent(resultCode));
                break;
            case 1225:
                EventBus.getDefault().post(new TripEvents.WXPayResult(resultCode));
                break;
            default:
                break;
        }
        // Called on every path, including when no case matched.
        ShareUtils.clearWxPayShareUtils();
    }

}
