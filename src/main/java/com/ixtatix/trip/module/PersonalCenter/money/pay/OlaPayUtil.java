package com.ixtatix.trip.module.PersonalCenter.money.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.config.ShareUtils;
import android.support.widget.ToastUtil;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.OrderSettlementDetailDjBean;
import com.ixtatix.trip.bean.PayBean;
import com.ixtatix.trip.helper.event.WeChatUtils;
import com.ixtatix.trip.module.PersonalCenter.money.model.PayResult;
import com.ixtatix.trip.module.PersonalCenter.order.model.PayInfoItem;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.tour.ChargePayRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts the payment of a settled order: from the balance, with Alipay (an order string handed to
 * PayTask) or with WeChat (pay parameters handed to the WeChat app). Alipay answers here; WeChat
 * answers later through WXPayEntryActivity (wx_notify_goal 1225), which the caller subscribes to.
 */
public class OlaPayUtil {

    /** wx_notify_goal of order payments started here. */
    private static final int WX_NOTIFY_GOAL = 1225;

    /**
     * Tour orders: settlementType 0 pays from the balance, 1 with Alipay, 2 with WeChat; the
     * charging reply carries the pay data of the chosen channel.
     */
    public static void payTourOrder(final Activity activity, String tag, String orderId, String couponId,
                                    String activityId, final int useRemaining, final int settlementType,
                                    String memberId, final PayResultCallback callback) {
        new ChargePayRequest(new ApiCallback<Activity>(activity) {
            @Override
            public void onChargePaySuccess(String data) {
                if (settlementType == 0) {
                    callback.onPaySuccess();
                    return;
                }
                pay(activity, TextUtils.isEmpty(data) ? null : JSON.parseObject(data, PayBean.class), callback);
            }

            @Override
            public void onChargePayFailed(int code, String msg, String errorCode) {
                callback.onPayFailed();
            }
        }).charge(tag, orderId, couponId, activityId, useRemaining, settlementType, memberId);
    }

    /** Chauffeur orders: payType 3 pays with WeChat, 4 with Alipay, from the pay data of the settlement reply. */
    public static void payDjOrder(Activity activity, OrderSettlementDetailDjBean bean, int payType,
                                  PayResultCallback callback) {
        pay(activity, payType == 4 ? bean.payStr : null, payType == 3 ? bean.resultMap : null, callback);
    }

    /** Pays the pay data of a server reply: payStr with Alipay, or else resultMap with WeChat. */
    public static void pay(Activity activity, PayBean payBean, PayResultCallback callback) {
        pay(activity, payBean == null ? null : payBean.payStr, payBean == null ? null : payBean.resultMap, callback);
    }

    private static void pay(Activity activity, String payStr, Map<String, String> wxParams,
                            final PayResultCallback callback) {
        PayResultBean info = new PayResultBean();
        info.setPayStr(payStr);
        if (wxParams != null) {
            info.setResultMap(JSON.parseObject(JSON.toJSONString(wxParams), PayResultBean.WxMap.class));
        }
        pay(activity, info, new PayCallback() {
            @Override
            public void onPaySuccess() {
                callback.onPaySuccess();
            }

            @Override
            public void onPayFailure() {
                callback.onPayFailed();
            }
        }, null);
    }

    /**
     * Pays info.payStr with Alipay, or else info.resultMap with WeChat. An Alipay cancel or a result
     * still being confirmed goes to cancelCallback when there is one, so the caller can ask the
     * server for the real state.
     */
    public static void pay(final Activity activity, PayResultBean info, final PayCallback callback,
                           final PayCancelCallback cancelCallback) {
        if (info != null && !TextUtils.isEmpty(info.payStr)) {
            payByAlipay(activity, info.payStr, callback, cancelCallback);
        } else if (info != null && info.resultMap != null) {
            payByWechat(activity, info.resultMap, callback);
        } else {
            callback.onPayFailure();
        }
    }

    private static void payByAlipay(final Activity activity, final String payStr, final PayCallback callback,
                                    final PayCancelCallback cancelCallback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(payStr, true);
                final String status = new PayResult(result).getResultStatus();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(status, "9000")) {
                            callback.onPaySuccess();
                        } else if (cancelCallback != null
                                && (TextUtils.equals(status, "6001") || TextUtils.equals(status, "8000"))) {
                            cancelCallback.onPayCancel();
                        } else {
                            callback.onPayFailure();
                        }
                    }
                });
            }
        }).start();
    }

    private static void payByWechat(Activity activity, PayInfoItem params, PayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(params.appid);
        if (!WeChatUtils.isWeChatInstalled(activity)) {
            ToastUtil.showToast(R.string.no_wechat_tip);
        }
        PayReq request = new PayReq();
        request.appId = params.appid;
        request.partnerId = params.partnerid;
        request.prepayId = params.prepayid;
        request.packageValue = params.packageValue;
        request.nonceStr = params.noncestr;
        request.timeStamp = params.timestamp;
        request.sign = params.sign;
        ShareUtils.savePayIntValue("wx_notify_goal", WX_NOTIFY_GOAL);
        if (!api.sendReq(request)) {
            callback.onPayFailure();
        }
    }

    public interface PayResultCallback {
        void onPaySuccess();

        void onPayFailed();
    }

    public interface PayCallback {
        void onPaySuccess();

        void onPayFailure();
    }

    public interface PayCancelCallback {
        void onPayCancel();
    }

    /**
     * Pay data of an order: code is the order, payStr the Alipay order string, resultMap the WeChat
     * pay parameters.
     */
    public static class PayResultBean {
        private String code;
        private String payStr;
        private PayInfoItem resultMap;

        public void setCode(String code) {
            this.code = code;
        }

        public void setPayStr(String payStr) {
            this.payStr = payStr;
        }

        public void setResultMap(PayInfoItem resultMap) {
            this.resultMap = resultMap;
        }

        public static class WxMap extends PayInfoItem {
        }
    }
}
