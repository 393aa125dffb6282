/*
 * Lets the user pick one of six fixed recharge amounts and either WeChat or Alipay, asks the
 * server for a payment order, hands that order to the matching payment SDK, then refreshes the
 * shown balance. A recharge click calls RechargeService. Its observer parses the JSON order and
 * either starts Alipay on a worker thread or sends a WeChat PayReq. Alipay's result comes back as
 * message 1 on messageHandler; WeChat's comes as an EventBus IntBoxAb event that posts message 0.
 * Both success paths end in message 3, which calls onPaySuccess to query MoneyService, whose
 * observer rewrites the balance text.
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
import android.support.utils.ResUtil;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.event.WeChatUtils;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.PersonalCenter.money.RechargeActivity;
import com.ixtatix.trip.module.PersonalCenter.money.service.MoneyService;
import com.ixtatix.trip.module.PersonalCenter.money.service.RechargeService;
import com.ixtatix.trip.module.PersonalCenter.money.model.AlipayZFB;
import com.ixtatix.trip.module.PersonalCenter.money.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.PayResult;
import com.ixtatix.trip.module.PersonalCenter.order.model.PayInfoItem;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值入口
 */
public class RechargeFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.tv5)
    TextView mTv5;
    @BindView(R.id.tv6)
    TextView mTv6;

    @BindView(R.id.alipay_tv)
    TextView mAlipayTv;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;
    @BindView(R.id.my_balance_tv)
    TextView mMyBalanceTv;

    /**
     * Indexes 0 to 5 are the amount tabs tv1 to tv6 in order, index 6 is WeChat and index 7 is
     * Alipay. selectTab and selectPayType both rely on this layout.
     */
    private View[] tabViews;

    //启动默认的
    private double selectedAmount = 5d;//默认充值的金额
    /**
     * Must agree with the pay tab marked selected in initTabs (index 6, WeChat). payWithAmount
     * sends nothing for any value other than the two constants below.
     */
    private int payType = PAY_TYPE_WECHAT;//默认为微信支付
    private static final int PAY_TYPE_WECHAT = 1;
    private static final int PAY_TYPE_ALIPAY = 2;
    private RechargeService rechargeService;
    private MoneyService moneyService;

    private final int initialIndex = 0;
    /**
     * A final field with a constant initializer, which is what lets it serve as a case label in
     * handleMessage. Both success paths post it after 300 ms.
     */
    private final int queryResultWhat = 3;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i("RechargeActivity", "msg:" + msg.toString());
            switch (msg.what) {
                case 0:
                    // Message 0 comes from WXBalanceCharge and gets the same 300 ms delay before
                    // the balance query as the Alipay success path.
                    messageHandler.sendEmptyMessageDelayed(queryResultWhat, 300);
                    break;
                case 1: {//支付宝支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();//结果码
                    // Only status 9000 leads to the balance query. Status 8000 shows a toast and
                    // notifies the host through onPayConfirming; any other status shows a failure
                    // toast.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        messageHandler.sendEmptyMessageDelayed(queryResultWhat, 300);
                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        ToastUtil.showToast("支付结果确认中");
                        ((RechargeActivity) getActivity()).onPayConfirming();
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    break;
                }
                case 2: {
                    ToastUtil.showToast("请您安装支付宝，才能充值！");
                    break;
                }
                case queryResultWhat:
                    onPaySuccess();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recharge, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTabs();
        showBalance();
        initServices();
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化tab
     */
    private void initTabs() {
        tabViews = new View[8];
        tabViews[0] = mTv1;
        tabViews[1] = mTv2;
        tabViews[2] = mTv3;
        tabViews[3] = mTv4;
        tabViews[4] = mTv5;
        tabViews[5] = mTv6;
        tabViews[6] = mWechatTv;
        tabViews[7] = mAlipayTv;

        //设置默认值
        tabViews[initialIndex].setSelected(true);

        // selectedAmount is set to 5 to agree with tab 0 being selected, and tab 6 marks WeChat,
        // the default payType.
        selectedAmount = 5;
        tabViews[6].setSelected(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 显示余额，由外界
     */
    private void showBalance() {
        MemberItem memberItem = ((RechargeActivity) getActivity()).memberItem;
        // Shows the balance the host already holds. The value from MoneyService replaces it after
        // a successful payment.
        mMyBalanceTv.setText(String.format(getString(R.string.my_balance_account), Double.valueOf(memberItem.amount)));
    }

    @SuppressLint("WrongConstant")
    private void initServices() {
        rechargeService = (RechargeService) getSystemService(RechargeService.SERVICE_NAME);
        // One listener handles both order types. On success and on failure it first hides the
        // loading state that the recharge click showed, then dispatches on the ActionType.
        rechargeService.getObserver().setObserverListener(new IServicerObserveListener() {
            @Override
            public void onSuccess(Object result, ActionType type) {
                ((RechargeActivity) getActivity()).hideLoading();
                //check result
                switch (type) {
                    // The result is the server's order as a JSON string, parsed by the handler for
                    // the chosen pay type.
                    case _WECHAT_:
                        //handle wechat chong zhi
                        handleWechatOrder((String) result);
                        break;
                    case _ALIPAY_:
                        //handle alipay zfb chong zhi
                        handleAlipayOrder((String) result);
                        break;
                }
            }

            @Override
            public void onFailure(String msg, ActionType type) {
                ((RechargeActivity) getActivity()).hideLoading();
                ToastUtil.showToast(msg);
            }
        });

        moneyService = (MoneyService) getSystemService(MoneyService.SERVICE_NAME);
        // Only _MONEY_ replies are used: the JSON is parsed as UserInfoResBean and its member
        // amount replaces the balance text. Failures are only logged.
        moneyService.getObserver().setObserverListener(new IServicerObserveListener() {
            @Override
            public void onSuccess(Object result, ActionType type) {
                if (type == ActionType._MONEY_) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<UserInfoResBean>() {
                    }.getType();
                    UserInfoResBean res = gson.fromJson((String) result, listType);
                    // Written fully qualified because this MemberItem is a different class from
                    // the imported money.model.MemberItem.
                    com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem member = res.member;
                    mMyBalanceTv.setText(String.format(getString(R.string.my_balance_account), Double.valueOf(member.amount)));
                    LogUtil.i((String) result);

                }
            }

            @Override
            public void onFailure(String msg, ActionType type) {
                LogUtil.i(msg);
            }
        });
    }

    /**
     * 充值
     */
    private void payWithAmount(double amount, int payType) {
        if (payType == PAY_TYPE_WECHAT) {
            // The amount is the selected tab's value as a double, for example 50.0 after tapping
            // tv4.
            rechargeService.requestWechatPay(1, amount);//充值金额由用户选择
        } else if (payType == PAY_TYPE_ALIPAY) {
            rechargeService.requestAlipayPay(1, amount);
        }

    }

    /**
     * 开启支付宝支付
     *
     * @param orderInfo
     */
    private void startAlipay(String orderInfo) {
        // PayTask.payV2 runs on a new thread instead of the main thread. Its result map is posted
        // to messageHandler as what 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("RechargeActivity", "Alipay result：" + result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 处理阿里支付
     */
    private void handleAlipayOrder(String result) {
        //parse order
        Gson gson = new Gson();
        // Only the payInfo field of the parsed order is handed to startAlipay.
        AlipayZFB zfbItem = gson.fromJson(result, AlipayZFB.class);
        startAlipay(zfbItem.payInfo);
    }

    private void handleWechatOrder(String result) {
        Gson gson = new Gson();
        PayInfoItem item = gson.fromJson(result, PayInfoItem.class);
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp(item.getAppid());
        // A missing WeChat app only produces a tip; the request is still built and sent.
        if (!WeChatUtils.isWeChatInstalled(getActivity())) {
            ToastUtil.showToast(R.string.no_wechat_tip);
        }
        PayReq request = new PayReq();
        // Every PayReq field except extData is copied from the server's order.
        request.appId = item.getAppid();
        request.partnerId = item.getPartnerid();
        request.prepayId = item.getPrepayid();
        request.packageValue = item.getPackageValue();
        request.nonceStr = item.getNoncestr();
        request.timeStamp = item.getTimestamp();
        request.sign = item.getSign();
        request.extData = "app data";

        // Both values are stored before sendReq, so they are already saved when the WeChat answer
        // arrives.
        ShareUtils.putTempValue("rechargeGoal", 100);
        ShareUtils.savePayIntValue("wx_notify_goal", 1222);
        api.sendReq(request);
    }

    private void selectTab(int position) {
        // Only indexes 0 to 5 are touched, so the pay-type selection at 6 and 7 survives an amount
        // change.
        for (int i = 0; i < 6; i++) {
            tabViews[i].setSelected(position == i);
        }
    }

    private void selectPayType(int position) {
        // Positions other than 6 and 7 change nothing.
        if (position == 6) {
            tabViews[6].setSelected(true);
            tabViews[7].setSelected(false);
            payType = PAY_TYPE_WECHAT;
        } else if (position == 7) {
            tabViews[6].setSelected(false);
            tabViews[7].setSelected(true);
            payType = PAY_TYPE_ALIPAY;
        }
    }

    @OnClick({R.id.tv1, R.id.tv4, R.id.tv2, R.id.tv5, R.id.tv3, R.id.tv6, R.id.alipay_tv, R.id.wechat_tv, R.id.recharge_btn})
    public void onViewClicked(View view) {
        // ResUtil decides, given 1000, whether this click came too soon; if so, the click is
        // dropped for every button.
        if (ResUtil.isFastDoubleClick(1000)) {
            return;
        }

        switch (view.getId()) {
            // Each amount tab sets selectedAmount and highlights its own index. tv1 to tv6 map to
            // 5, 10, 20, 50, 100 and 200, and to indexes 0 to 5.
            case R.id.tv1:
                selectedAmount = 5;
                selectTab(0);
                break;
            case R.id.tv4:
                selectedAmount = 50;
                selectTab(3);
                break;
            case R.id.tv2:
                selectedAmount = 10;
                selectTab(1);
                break;
            case R.id.tv5:
                selectedAmount = 100;
                selectTab(4);
                break;
            case R.id.tv3:
                selectedAmount = 20;
                selectTab(2);
                break;
            case R.id.tv6:
                selectedAmount = 200;
                selectTab(5);
                break;
            case R.id.alipay_tv:
                selectPayType(7);
                break;
            case R.id.wechat_tv:
                selectPayType(6);
                break;
            case R.id.recharge_btn:
                // The recharge button gets a second check with 2000 before a server order is
                // requested. The showLoading that follows is undone by hideLoading in the
                // RechargeService listener.
                if (ResUtil.isFastDoubleClick(2000)) {
                    return;
                }
                //开启充值
                ((RechargeActivity) getActivity()).showLoading();
                payWithAmount(selectedAmount, payType);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * WeChat answers through WXPayEntryActivity (wx_notify_goal 1222): 0 is paid and takes the
     * same path as a confirmed Alipay payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXBalanceCharge(TripBeanHolders.IntBoxAb event) {
        if (event.code == 0) {
            messageHandler.sendEmptyMessage(0);
        } else {
            ToastUtil.showToast("支付失败");
        }
    }

    /**
     * Shows the success toast, then starts an account query. The balance text changes only when
     * MoneyService's _MONEY_ reply arrives.
     */
    private void onPaySuccess() {
        ToastUtil.showToast("支付成功，如果金额不对，请稍后刷新重试");
        moneyService.queryAccount();
    }
}
