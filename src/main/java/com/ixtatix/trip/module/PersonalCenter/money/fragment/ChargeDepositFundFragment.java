/*
 * Shows the user's current deposit amount and lets them pay it through WeChat Pay or Alipay. On
 * activity creation the fragment looks up SafeguardsService, installs one observer that routes
 * each reply by its ActionType, and queries the deposit. That reply fills `deposit`, which gates
 * the recharge button and is passed to the pay dialog and to both pay requests. Choosing a pay
 * type calls onPayClick, which asks the service for signed payment parameters. The observer then
 * hands them to the WeChat SDK, or to an Alipay task on a background thread. Alipay results return
 * through the Handler and WeChat results as an EventBus PayResultEvent; a success from either ends
 * in onPaySuccess.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.config.ShareUtils;
import android.support.dialog.UserStatusChargeDialog;
import android.support.service.IServicerObserveListener;
import android.support.utils.ResUtil;
import android.support.v4.app.DialogFragment;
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

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.trip.App;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.event.WeChatUtils;
import com.ixtatix.trip.module.PersonalCenter.money.SafeguardActivity;
import com.ixtatix.trip.module.PersonalCenter.money.model.AlipayZFB;
import com.ixtatix.trip.module.PersonalCenter.money.model.DepositFundItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.PayResult;
import com.ixtatix.trip.module.PersonalCenter.order.model.PayInfoItem;
import com.ixtatix.trip.module.PersonalCenter.money.pay.PayTypeDialog;
import com.ixtatix.trip.module.PersonalCenter.money.service.SafeguardsService;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PayTypeDialog.OnPayListener so that the pay dialog opened in showRechargeDialog
 * reports the chosen pay type back through onPayClick.
 */
public class ChargeDepositFundFragment extends BaseFragment implements PayTypeDialog.OnPayListener {

    @BindView(R.id.safeguard_tv)
    TextView mSafeguardTv;
    @BindView(R.id.safeguard_number_tv)
    TextView mSafeguardNumberTv;
    @BindView(R.id.recharge_btn)
    Button mRechargeBtn;
    private final int TAG = 0;
    private String logTag = "LoginFragment";
    Unbinder unbinder;
    private SafeguardsService safeguardsService;
    /**
     * Amount from the last _SAFEGUARDS_ reply. It stays 0.0 until that reply arrives, and while it
     * is 0 or negative the recharge button does nothing.
     */
    private double deposit;
    /**
     * Message codes for the handler below; WEIXIN_PAY_STATUS_SUCCESS only writes a log line.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_ALIPAY_MISSING = 2;
    private final int WEIXIN_PAY_STATUS_SUCCESS = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge_safeguard, null);
        // The binder is kept so that onDestroyView can release the view fields; it must be called
        // exactly once per bind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before requestDeposit, because it assigns safeguardsService, which
        // requestDeposit dereferences, and installs the listener that receives the reply.
        initServiceObserver();
        requestDeposit();

        // The guard skips registering again if this method runs a second time for the same
        // instance, since EventBus rejects a duplicate registration; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    private void requestDeposit() {
        // The loading indicator is hidden by the observer, through dismissLoading on success or
        // dismissErrorLoading on any failure.
        showLoading();
        safeguardsService.querySafeguards();
    }

    @SuppressLint("WrongConstant")
    private void initServiceObserver() {
        safeguardsService = (SafeguardsService) getSystemService(SafeguardsService.SERVICE_NAME);

        // Every reply arrives as a JSON string that is cast before the switch. Flags other than
        // the three handled ones are ignored, and a failure for any flag just shows the message.
        safeguardsService.getObserver().setObserverListener(new IServicerObserveListener() {
            @Override
            public void onSuccess(Object result, ActionType flag) {

                String jsonString = (String) result;

                switch (flag) {

                    case _SAFEGUARDS_:
                        dismissLoading();
                        showDepositInfo(jsonString);
                        break;

                    case _WECHAT_:

                        dismissLoading();
                        handleWechatPay(jsonString);
                        break;

                    case _ALIPAY_:
                        dismissLoading();
                        handleAlipay(jsonString);
                        break;

                }
            }

            @Override
            public void onFailure(String msg, ActionType flag) {
                dismissErrorLoading(msg);
            }

        });
    }

    public void showDepositInfo(String jsonString) {
        Gson gson = new Gson();

        DepositFundItem depositFundItem = gson.fromJson(jsonString, new TypeToken<DepositFundItem>() {
        }.getType());

        // The null check covers a reply that lands after onDestroyView has cleared the bindings;
        // `deposit` is still updated. The text is the raw double, so a deposit of 300 shows
        // "300.0".
        if (mSafeguardNumberTv != null) {
            mSafeguardNumberTv.setText("" + depositFundItem.deposit);
        }
        deposit = depositFundItem.deposit;
    }


    @OnClick(R.id.recharge_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_btn:
                // A click is dropped when ResUtil.isFastDoubleClick(1000) reports a repeat, or
                // while no positive deposit has been loaded.
                if (ResUtil.isFastDoubleClick(1000) || deposit <= 0) {
                    return;
                }

                showRechargeDialog();

                break;
        }

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        unbinder.unbind();

    }

    public final static int TYPE_DEFAULT = 0;
    public final static int TYPE_ALTERNATE = 1;


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * posted as MSG_PAY_RESULT to `handler`, where toasts and the activity start happen on the
     * handler's thread.
     */
    private void startAlipayPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void handleAlipay(String jsonString) {
        Gson gson = new Gson();
        // The payInfo string from the service reply is handed to the SDK unchanged as the order
        // string.
        AlipayZFB alipayZFB = gson.fromJson(jsonString, AlipayZFB.class);
        final String payInfo = alipayZFB.payInfo;
        startAlipayPay(payInfo);
    }

    private void handleWechatPay(String jsonString) {

        if (!WeChatUtils.isWeChatInstalled(getActivity())) {
            ToastUtil.showToast(R.string.no_wechat_tip);
        }

        Gson gson = new Gson();
        PayInfoItem wechatPayItem = gson.fromJson(jsonString, PayInfoItem.class);

        sendWechatPayRequest(wechatPayItem);

    }

    private void sendWechatPayRequest(PayInfoItem wechatPayItem) {
        // Builds the PayReq field by field from the service reply, registering the API with the
        // reply's app id first. The two ShareUtils values are stored before sendReq so they
        // already exist when the WeChat result comes back.
        IWXAPI api = WXAPIFactory.createWXAPI(App.getAppContext(), null);
        api.registerApp(wechatPayItem.getAppid());
        PayReq req = new PayReq();

        req.appId = wechatPayItem.getAppid();
        req.partnerId = wechatPayItem.getPartnerid();
        req.prepayId = wechatPayItem.getPrepayid();
        req.packageValue = wechatPayItem.getPackageValue();
        req.nonceStr = wechatPayItem.getNoncestr();
        req.timeStamp = wechatPayItem.getTimestamp();
        req.sign = wechatPayItem.getSign();
        ShareUtils.putTempValue("rechargeGoal", 101);
        ShareUtils.savePayIntValue("wx_notify_goal", 1221);
        api.sendReq(req);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    handler.sendEmptyMessageDelayed(WEIXIN_PAY_STATUS_SUCCESS, 300);
                    break;
                case MSG_PAY_RESULT: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // A status of "9000" shows success and navigates away, and also schedules the
                    // log message; "8000" only shows a pending toast. Any other status, including
                    // null (TextUtils.equals handles it), shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        handler.sendEmptyMessageDelayed(WEIXIN_PAY_STATUS_SUCCESS, 300);
                        onPaySuccess();

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showToast("支付结果确认中");
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    break;
                }
                case MSG_ALIPAY_MISSING:  // 设备没有安装支付宝
                    ToastUtil.showToast("请您安装支付宝，才能充值！");
                    break;
                case WEIXIN_PAY_STATUS_SUCCESS:
                    Log.i("ChargeSafeguard", "支付成功，请您等待开通会员");
                    break;
            }
        }
    };

    /**
     * Runs on the main thread. Code 0 is treated as success, -1 and -2 show a failure toast, and
     * any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXDepositFundCharge(TripBeanHolders.PayResultEvent result) {
        LogUtil.i("pay wxpay result--" + result);
        switch (result.code) {
            case 0: {
                onPaySuccess();
                break;
            }
            case -1: {
                ToastUtil.showToast("支付失败！");
                break;
            }
            case -2:
                ToastUtil.showToast("支付失败！");
                break;
        }
    }

    private void onPaySuccess() {
        ToastUtil.showToast("支付成功");
        // No flags are set, so MainActivity is started on top of the current task.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPayClick(DialogFragment dialog, int code) {

        switch (code) {
            case 572:
                showLoading();
                safeguardsService.requestWechatPay(7, deposit);
                break;

            case 883:
                showLoading();
                safeguardsService.requestAlipayPay(7, deposit);
                break;

        }

    }

    private void showRechargeDialog() {

        // Casts the host to SafeguardActivity, so the fragment must live there. A handleState of 6
        // or less opens UserStatusChargeDialog instead of paying; for example, 6 shows the status
        // dialog and 7 shows PayTypeDialog.
        int handleState = ((SafeguardActivity) getActivity()).member.getHandleState();
        if (handleState <= 6) {
            UserStatusChargeDialog dialog = UserStatusChargeDialog.newInstance();
            dialog.show(getChildFragmentManager(), "");
        } else {
            PayTypeDialog orderAmountDialog =
                    PayTypeDialog.newInstance(deposit, "");
            orderAmountDialog.setListener(this);
            orderAmountDialog.show(getChildFragmentManager(), "tag");
        }
    }
}
