/*
 * Lets the user pay a safeguard deposit through Alipay or WeChat Pay. Once the activity exists,
 * the fragment registers itself as the listener of SafeguardsService and asks for the deposit
 * amount. onSuccess then routes each reply by ActionType: it either shows the amount or feeds the
 * order payload returned by the server into the chosen payment SDK. The Alipay SDK runs on a
 * worker thread and posts its result map to the handler, which turns a success into a short
 * delayed message that notifies SafeguardActivity. The selected state of the two method views is
 * the only record of the user's choice, and the deposit field holds the last amount shown.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.alipay.sdk.app.PayTask;
import com.ixtatix.trip.App;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.WeChatUtils;
import com.ixtatix.trip.module.PersonalCenter.money.SafeguardActivity;
import com.ixtatix.trip.module.PersonalCenter.money.model.AlipayZFB;
import com.ixtatix.trip.module.PersonalCenter.money.model.PayResult;
import com.ixtatix.trip.module.PersonalCenter.money.model.DepositFundItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.PayInfoItem;
import com.ixtatix.trip.module.PersonalCenter.money.service.SafeguardsService;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class ChargeSafeguardFragment extends BaseFragment implements IServicerObserveListener {
    @BindView(R.id.safeguard_tv)
    TextView mSafeguardTv;
    @BindView(R.id.safeguard_number_tv)
    TextView mSafeguardNumberTv;
    @BindView(R.id.alipay_tv)
    TextView mAlipayTv;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;
    @BindView(R.id.recharge_btn)
    Button mRechargeBtn;
    Unbinder unbinder;

    /**
     * These codes share one switch with SDK_PAY_FLAG (1) and SDK_CHECK_FLAG (2), so all four
     * values must stay distinct. Being final with constant initializers is what lets them serve as
     * case labels.
     */
    private final int pollStartWhat = 0;
    private final int resultWhat = 3;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, normally
     * the main thread. So handleMessage runs there and can show toasts even for messages sent from
     * the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case pollStartWhat:
                    // A message with code 0 only schedules the success message (code 3) 300 ms
                    // later.
                    handler.sendEmptyMessageDelayed(resultWhat, 300L);
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success is not handled inline; the code 3 message, 300 ms later, shows
                        // the toast and notifies the activity.
                        handler.sendEmptyMessageDelayed(resultWhat, 300L);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000" 代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            ToastUtil.showToast("支付失败");
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastUtil.showToast("请您安装支付宝，才能充值！");
                    break;
                }
                case resultWhat: {
                    ToastUtil.showToast("支付成功，请您等待开通会员");
                    Log.i("ChargeSafeguard", "支付成功，请您等待开通会员");
                    // A delayed message can arrive after the fragment is detached; getActivity()
                    // is null then and the activity call is skipped. The cast requires the host to
                    // be SafeguardActivity.
                    if (getActivity() != null) {
                        ((SafeguardActivity) getActivity()).onPaySuccess();
                    }
                    break;
                }
            }
        }
    };
    private String tag = "LoginFragment";
    private SafeguardsService safeguardService;
    /**
     * Holds the amount from the last deposit query and is 0.0 until showDeposit runs; recharge
     * sends it as is.
     */
    private double deposit;

    private void requestSafeguard() {
        safeguardService.querySafeguards();
    }

    /**
     * Position 0 selects WeChat and 1 selects Alipay; any other value leaves both views unchanged.
     * recharge reads mAlipayTv's selected flag, so these flags decide the channel.
     */
    private void selectPayTab(int pos) {
        if (pos == 0) {
            mAlipayTv.setSelected(false);
            mWechatTv.setSelected(true);
        } else if (pos == 1) {
            mAlipayTv.setSelected(true);
            mWechatTv.setSelected(false);
        }
    }

    private void startWechatPay(PayInfoItem wechatInfo) {
        // The payload's appid is registered before the request is sent, and every PayReq field is
        // copied straight from the server reply.
        IWXAPI api = WXAPIFactory.createWXAPI(App.getAppContext(), null);
        api.registerApp(wechatInfo.getAppid());
        // 微信支付
        com.tencent.mm.opensdk.modelpay.PayReq request = new PayReq();
        request.appId = wechatInfo.getAppid();
        request.partnerId = wechatInfo.getPartnerid();
        request.prepayId = wechatInfo.getPrepayid();
        request.packageValue = wechatInfo.getPackageValue();
        request.nonceStr = wechatInfo.getNoncestr();
        request.timeStamp = wechatInfo.getTimestamp();
        request.sign = wechatInfo.getSign();
        // Written before sendReq, so the value is already stored when the request leaves; 101 is
        // kept as given.
        ShareUtils.putTempValue("rechargeGoal", 101);//微信支付
        api.sendReq(request);
    }

    private void dispatchResult(String resultData, ActionType type) {
        // Action types other than these three fall through and are ignored.
        switch (type) {
            case _SAFEGUARDS_:
                showDeposit(resultData);
                break;
            case _WECHAT_:
                handleWechatResponse(resultData);
                break;
            case _ALIPAY_:
                handleAlipayResponse(resultData);
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private void initService() {
        safeguardService = (SafeguardsService) getSystemService(SafeguardsService.SERVICE_NAME);
        // Replies reach onSuccess and onFailure through this listener until onDestroyView clears
        // it.
        safeguardService.getObserver().setObserverListener(this);
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map comes
     * back through handler under SDK_PAY_FLAG.
     */
    private void startAlipayPay(final String key) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(key, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void recharge() {
        // The value 7 is passed unchanged to both requests. WeChat is used whenever Alipay is not
        // selected, including the default set in onActivityCreated.
        if (mAlipayTv.isSelected()) {
            safeguardService.requestAlipayPay(7, deposit);
        } else {
            safeguardService.requestWechatPay(7, deposit);
        }
    }

    private void handleAlipayResponse(String resultData) {
        // The reply must be JSON whose payInfo field is the order string handed to payV2.
        AlipayZFB alipayInfo = new Gson().fromJson(resultData, AlipayZFB.class);
        startAlipayPay(alipayInfo.payInfo);
    }

    private void handleWechatResponse(String resultData) {
        //检测到未安装微信客户端
        if (!WeChatUtils.isWeChatInstalled(getActivity())) {
            ToastUtil.showToast(R.string.no_wechat_tip);
        }

        PayInfoItem wechatInfo = new Gson().fromJson(resultData, PayInfoItem.class);
        startWechatPay(wechatInfo);
    }

    public void showDeposit(String resultData) {
        // Runs for _SAFEGUARDS_ replies. The label shows the parsed deposit through string
        // concatenation, and the same value becomes the amount recharge sends.
        DepositFundItem safeguard = (DepositFundItem) new Gson().fromJson(resultData, new com.google.gson.reflect.TypeToken<DepositFundItem>() {
        }.getType());
        mSafeguardNumberTv.setText(safeguard.deposit + "");
        deposit = safeguard.deposit;
    }

    public ChargeSafeguardFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service and listener must be set up before the query so its reply can reach
        // onSuccess; selectPayTab(0) then makes WeChat the default.
        initService();
        requestSafeguard();
        selectPayTab(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not applied. Binding
        // here fills the @BindView fields that every later step reads.
        View contentView = inflater.inflate(R.layout.fragment_charge_safeguard, null);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released and the listener is cleared, so replies arriving after this point no
        // longer reach the nulled views.
        unbinder.unbind();
        safeguardService.getObserver().setObserverListener(null);
    }

    @Override
    public void onFailure(String errorInfo, ActionType actionType) {
        ToastUtil.showToast(errorInfo);
    }

    @Override
    public void onSuccess(Object resultData, ActionType actionType) {
        // The cast requires the service to deliver a String for every action type handled here.
        dispatchResult((String) resultData, actionType);
    }

    @OnClick({R.id.alipay_tv, R.id.wechat_tv, R.id.recharge_btn})
    public void onViewClicked(View view) {
        // The Alipay and WeChat views act as tabs; only the button starts a payment.
        switch (view.getId()) {
            case R.id.alipay_tv:
                selectPayTab(1);
                break;
            case R.id.wechat_tv:
                selectPayTab(0);
                break;
            case R.id.recharge_btn:
                recharge();
                break;
        }
    }
}
