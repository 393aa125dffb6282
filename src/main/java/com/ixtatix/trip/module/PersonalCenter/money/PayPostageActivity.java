/*
 * Takes payment of an invoice's postage through Alipay or WeChat. onCreate registers with
 * EventBus, creates the PayInvoiceHttp used for the pay request, and reads invoicePk, postage and
 * payFlag from the extras. Taps on the pay rows choose the pay type. Confirm either opens the
 * success page directly or, when payFlag is "1", copies the type into requestPayType and asks the
 * server for pay info. The response goes to the Alipay SDK on a worker thread, whose result
 * returns through payResultHandler, or to the WeChat SDK, whose result arrives as a
 * WXPayResultEvent on the main thread.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.base.BaseActionBarActivity;
import android.support.config.ShareUtils;
import android.support.network.CcCallBack;
import android.support.network.https.PayInvoiceHttp;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.ixtatix.trip.App;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.event.WeChatUtils;
import com.ixtatix.trip.module.PersonalCenter.money.model.PayResult;
import com.ixtatix.trip.module.PersonalCenter.order.model.PayInfoItem;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PayPostageActivity extends BaseActionBarActivity {

    /**
     * The what code that marks the Message carrying the Alipay result map from the pay thread; it
     * is the only code payResultHandler acts on.
     */
    private static final int MSG_PAY_RESULT = 101;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.alipay_img)
    ImageView alipayImg;
    @BindView(R.id.alipay_ll)
    LinearLayout alipayLl;
    @BindView(R.id.wechat_img)
    ImageView wechatImg;
    @BindView(R.id.wechat_ll)
    LinearLayout wechatLl;
    @BindView(R.id.makeSure_Pay)
    TextView makeSurePay;

    /**
     * The default "2" keeps WeChat chosen until the Alipay row is tapped.
     */
    private String payType = "2";//1 支付宝；2  微信
    /**
     * A copy of payType taken when confirm sends the request. The response callback reads this
     * copy, so changing the option while a request is in flight does not change which SDK gets the
     * pay info.
     */
    private String requestPayType = "2";
    /**
     * Created in loadPayInfo with the response callback attached. The same instance later sends
     * payInvoice from the confirm button.
     */
    private PayInvoiceHttp payInvoiceHttp;
    private String postage;
    private String invoicePk;
    /**
     * "0" makes confirm open the success page without paying, and "1" makes it request pay info.
     * With any other value, confirm does nothing.
     */
    private String payFlag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_postage);
        ButterKnife.bind(this);
        // Needed for WXPayPostage and MainRecommendCar to receive events. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Runs before any click can reach onViewClicked, so payInvoiceHttp exists by the time
        // confirm calls payInvoice.
        loadPayInfo();
        Bundle mIntent = getIntent().getExtras();
        // With no extras, invoicePk, postage and payFlag stay null and price keeps its layout
        // text.
        if (mIntent != null) {
            invoicePk = mIntent.getString("invoicePk");
            postage = mIntent.getString("postage");
            payFlag = mIntent.getString("payFlag");
            price.setText(postage + "元");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // msg.obj is the Map returned by PayTask.payV2 in payByAlipay. PayResult wraps
                    // it to expose resultStatus.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // Only "9000" counts as paid. It posts RefreshEvent and opens the success
                    // page, but unlike the WeChat path this page stays open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功");
                        EventBus.getDefault().post(new TripBeanHolders.RefreshEvent());
                        Intent intent = new Intent(getApplicationContext(), InvoiceSuccessActivity.class);
                        startActivity(intent);
                    } else {
                        // "8000" gets its own pending toast. Any other status, including null,
                        // shows the failure toast, and no refresh is posted.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中");
                        } else {
                            ToastUtil.showToast("支付失败");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 设置邮费支付信息的回调，按所选支付方式发起支付
     */
    private void loadPayInfo() {
        payInvoiceHttp = new PayInvoiceHttp();
        payInvoiceHttp.execute(new CcCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                handlePayInfoResponse(o, msg);
            }

            @Override
            public void onFailure(String msg, int code) {
                // A null or empty server message falls back to the generic failure text.
                ToastUtil.showToast(TextUtils.isEmpty(msg) ? "支付失败" : msg);
            }

            // The pay type recorded when confirm was tapped is used here. "payInfo" is
            // passed as a raw order string for Alipay and parsed into PayInfoItem for WeChat.
            public void handlePayInfoResponse(String o, String msg) {
                if (requestPayType.equals("1")) {
                    String orderInfo = "";
                    try {
                        JSONObject obj = new JSONObject(o);
                        // getString throws JSONException when payInfo is absent or o is not JSON.
                        // The catch only prints the trace, so no payment starts and the user sees
                        // no toast.
                        orderInfo = obj.getString("payInfo");
                        payByAlipay(orderInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (requestPayType.equals("2")) {
                    try {
                        JSONObject obj = new JSONObject(o);
                        String payInfoRes = obj.getString("payInfo");
                        // fastjson maps the nested payInfo JSON onto PayInfoItem, whose fields are
                        // copied one by one into the PayReq in payByWechat.
                        PayInfoItem payInfoItem = JSON.parseObject(payInfoRes, PayInfoItem.class);
                        payByWechat(payInfoItem);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                LogUtil.e("邮费支付返回", o);
            }
        });
    }

    @OnClick({R.id.alipay_ll, R.id.wechat_ll, R.id.close, R.id.makeSure_Pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.alipay_ll:
                payType = "1";
                alipayImg.setImageResource(R.drawable.pay_type_select);
                wechatImg.setImageResource(R.drawable.pay_type_noselect);
                break;
            case R.id.wechat_ll:
                payType = "2";
                alipayImg.setImageResource(R.drawable.pay_type_noselect);
                wechatImg.setImageResource(R.drawable.pay_type_select);
                break;
            case R.id.makeSure_Pay:
                // For payFlag "0" the server is not contacted and the page stays open beneath the
                // success page.
                if (payFlag.equals("0")) {
                    Intent intent = new Intent(getApplicationContext(), InvoiceSuccessActivity.class);
                    startActivity(intent);
                } else if (payFlag.equals("1")) {
                    // The type is copied before the request goes out, so handlePayInfoResponse
                    // later picks the SDK that matches the type actually requested.
                    requestPayType = payType;
                    payInvoiceHttp.payInvoice(invoicePk, payType);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void payByAlipay(final String orderInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result is
        // handed back to the main thread by message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayPostageActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;//MSG_PAY_RESULT：回到主线程的标记
                msg.obj = result; //将支付结果传给主线程
                payResultHandler.sendMessage(msg); //发送给主线程接收
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信支付
     */
    private void payByWechat(PayInfoItem payInfoItem) {

        // The API object is created with the application context and no app id. The app id
        // supplied by the server is registered on the next line, before sendReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(App.getAppContext(), null);

        // 将该app注册到微信
        msgApi.registerApp(payInfoItem.appid);

        PayReq request = new PayReq();

        request.appId = payInfoItem.appid;

        request.partnerId = payInfoItem.partnerid;

        request.prepayId = payInfoItem.prepayid;

        request.packageValue = payInfoItem.packageValue;

        request.nonceStr = payInfoItem.noncestr;

        request.timeStamp = payInfoItem.timestamp;

        request.sign = payInfoItem.sign;

        if (!WeChatUtils.isWeChatInstalled(this)) {
            ToastUtil.showToast(R.string.no_wechat_tip);
        }
        // The value is stored before sendReq, so it is already in shared preferences by the time
        // WeChat is opened.
        ShareUtils.savePayIntValue("wx_notify_goal", 1224);
        msgApi.sendReq(request);
    }


    /**
     * 接收微信通知
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXPayPostage(TripBeanHolders.WXPayResultEvent eventBus) {
        LogUtil.i("pay wxpay result--" + eventBus);
        // Code 0 is success, and -1 and -2 show the failure toast. Any other code is ignored
        // without a message.
        switch (eventBus.code) {//0 代表支付成功
            case 0:
                ToastUtil.showToast("支付成功！");
                EventBus.getDefault().post(new TripBeanHolders.RefreshEvent());
                // finish only schedules the close, so the lines after it still run. The success
                // page opens and this page goes away, unlike the Alipay path.
                finish();
                Intent intent = new Intent(getApplicationContext(), InvoiceSuccessActivity.class);
                startActivity(intent);
                break;
            case -1:
            case -2:
                ToastUtil.showToast("支付失败！");
                break;
        }
    }

    /**
     * 收到关闭事件时结束页面
     *
     * @param object
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainRecommendCar(TripBeanHolders.FinishEvent object) {
        finish();
    }


}
