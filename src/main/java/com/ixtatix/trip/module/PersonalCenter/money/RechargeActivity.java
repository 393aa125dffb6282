/*
 * Shows the recharge options that the presenter loads, lets the user choose Alipay or WeChat in a
 * popup, and asks the recharge service for a payment order for the chosen amount. The service
 * replies through the observer set in onCreate, which starts the matching payment SDK. Alipay runs
 * on a worker thread and posts its result map to payHandler. A WeChat result arrives later as an
 * EventBus event in WXBalanceCharge. Both success paths end in gotoChargeSuccess, which reads
 * selectedOption, so a success can only follow a dialog opened with an option.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.config.ShareUtils;
import android.support.v4.app.Fragment;
import android.support.service.IServicerObserveListener;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.OptionsBean;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.event.WeChatUtils;
import com.ixtatix.trip.module.PersonalCenter.money.adapter.RechargeAdapter;
import com.ixtatix.trip.module.PersonalCenter.money.presenter.RechargePresenter;
import com.ixtatix.trip.module.PersonalCenter.money.presenter.RechargeView;
import com.ixtatix.trip.module.PersonalCenter.money.service.RechargeService;
import com.ixtatix.trip.module.PersonalCenter.money.model.AlipayZFB;
import com.ixtatix.trip.module.PersonalCenter.money.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.PayResult;
import com.ixtatix.trip.module.PersonalCenter.order.model.PayInfoItem;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.webview.WebViewX5Activity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity<RechargePresenter>
        implements RechargeView {
    private ImageView backView;
    private TextView protocolView;
    private RechargeAdapter adapter;
    private RecyclerView rechargeRecycler;
    private double payAmount;
    private RechargeService rechargeService;
    private String payValue;

    private GridLayoutManager layoutManager;
    private final int spanCount = 3;
    private TextView titleView;

    /**
     * The member whose balance the hosted balance fragments show, from the "balance" extra.
     */
    public MemberItem memberItem;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This is read before super.onCreate, so the field is already set for anything that
        // super.onCreate runs. It is null when the intent has no "balance" extra.
        memberItem = (MemberItem) getIntent().getSerializableExtra("balance");
        super.onCreate(savedInstanceState);
        rechargeService = (RechargeService) getSystemService(RechargeService.SERVICE_NAME);
        // This one listener handles the service's replies for both pay types. On success the
        // object is cast to String and parsed as JSON by the start methods. Other action types are
        // ignored.
        rechargeService.getObserver().setObserverListener(new IServicerObserveListener() {
            @Override
            public void onSuccess(Object object, ActionType actionType) {
                switch (actionType) {
                    case _WECHAT_:
                        startWechatPay((String) object);
                        break;
                    case _ALIPAY_:
                        startAlipay((String) object);
                        break;
                }
            }

            @Override
            public void onFailure(String s, ActionType actionType) {
                showMessage(s);
            }
        });
    }

    private static final int PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            Log.i("RechargeActivity", "msg:"+msg.toString());
            switch (msg.what) {
                case PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 9000: paid, 8000: result still being confirmed
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success does not go to the next screen at once. Message 3 arrives 300 ms
                        // later and calls gotoChargeSuccess.
                        payHandler.sendEmptyMessageDelayed(3, 300);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中");
                            finish();

                        } else {
                            // Any status other than 9000 or 8000 only shows a toast, and the
                            // screen stays open so the user can try again.
                            ToastUtil.showToast("支付失败");
                        }
                    }
                    break;

                case 3:
                    gotoChargeSuccess();
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }


    @Override
    protected boolean initPresenter() {
        // The subscription must exist before a WeChat result event can arrive. It is removed in
        // onDestroy.
        EventBus.getDefault().register(this);
        setPresenter(new RechargePresenter(this, this));
        return true;
    }

    @Override
    protected boolean initView() {
        backView = (ImageView) findViewById(R.id.title_bar_back);
        protocolView = (TextView) findViewById(R.id.xieyi);
        rechargeRecycler = (RecyclerView) findViewById(R.id.recharge_recycle);
        titleView = (TextView) findViewById(R.id.title_bar_title);

        titleView.setText("充值");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeActivity.this.finish();
            }
        });

        protocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewX5Activity.start(RechargeActivity.this, "http://recharge.example/rechargeProtocol.html", true);
            }
        });

        return true;
    }

    @Override
    protected boolean setupViews() {
        layoutManager = new GridLayoutManager(this, spanCount);
        rechargeRecycler.setLayoutManager(layoutManager);
        // The loading view stays until showOptions or showError hides it.
        presenter.loadOptions();
        showLoading();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 1 means Alipay and 2 means WeChat. The field outlives each dialog, so the next dialog
     * preselects the last choice.
     */
    private int payType = 1;

    /**
     * This is set each time a dialog opens and is read by gotoChargeSuccess once payment succeeds.
     */
    private OptionsBean selectedOption;

    private void showPayDialog(final OptionsBean option) {
        selectedOption = option;
        View contentView = LayoutInflater.from(this).inflate(R.layout.chose_paytype, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setContentView(contentView);
        ImageView closeDialog = (ImageView) contentView.findViewById(R.id.close);
        TextView makeSurePayBt = (TextView) contentView.findViewById(R.id.makeSure_Pay);
        LinearLayout alipayLl = (LinearLayout) contentView.findViewById(R.id.alipay_ll);
        LinearLayout wechatLl = (LinearLayout) contentView.findViewById(R.id.wechat_ll);
        final ImageView alipayImg = (ImageView) contentView.findViewById(R.id.alipay_img);
        final ImageView wechatImg = (ImageView) contentView.findViewById(R.id.wechat_img);

        if (payType == 1) {
            alipayImg.setImageResource(R.drawable.pay_type_select);
            wechatImg.setImageResource(R.drawable.pay_type_noselect);
        } else if (payType == 2) {
            alipayImg.setImageResource(R.drawable.pay_type_noselect);
            wechatImg.setImageResource(R.drawable.pay_type_select);
        }

        alipayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayImg.setImageResource(R.drawable.pay_type_select);
                wechatImg.setImageResource(R.drawable.pay_type_noselect);
                payType = 1;
            }
        });

        wechatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayImg.setImageResource(R.drawable.pay_type_noselect);
                wechatImg.setImageResource(R.drawable.pay_type_select);
                payType = 2;
            }
        });

        makeSurePayBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen option's recharge amount goes to the service. Its reply arrives
                // through the observer set in onCreate.
                popupWindow.dismiss();
                if (payType == 1) {
                    // The amount string must parse as a double, or parseDouble throws
                    // NumberFormatException. For example, "50" sends 50.0.
                    rechargeService
                            .requestAlipayPay(1, Double.parseDouble(option.getRechargeAmount()));
                } else if (payType == 2) {
                    rechargeService
                            .requestWechatPay(1, Double.parseDouble(option.getRechargeAmount()));
                }
            }
        });

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A newly inflated layout, not the dialog content, is passed as the parent view to
        // showAtLocation.
        contentView = LayoutInflater.from(RechargeActivity.this).inflate(R.layout.activity_recharge, null);
        // The window is made focusable and outside touches are turned off, so it stays up until
        // the close or confirm button dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void fillViews() {

    }

    private PopupWindow popupWindow;

    @Override
    public void showOptions(final List<OptionsBean> options) {
        hideLoading();
        if (options != null) {
            // The adapter is built once, with the first list. Later calls only notify it. The
            // listener is set again on every call, so a click indexes the options from the latest
            // call.
            if (adapter == null) {
                adapter = new RechargeAdapter(this, options);
                rechargeRecycler.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.setOnItemClickListener(new RechargeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    showPayDialog(options.get(position));
                }
            });
        }
    }

    @Override
    public void showError(String error) {
        hideLoading();
        showMessage(error);
    }

    private void startAlipay(String result) {
        // Only the payInfo field of the service's JSON reply is passed to the Alipay SDK.
        String payInfo = new Gson().fromJson(result, AlipayZFB.class).payInfo;
        runAlipayPay(payInfo);
    }

    /**
     * payV2 blocks until the payment finishes, so it runs on a new thread. Its result map then
     * reaches payHandler as a PAY_FLAG message.
     */
    private void runAlipayPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(RechargeActivity.this);
                Map<String, String> result = payTask.payV2(payInfo, true);
                Log.i("RechargeActivity", "Alipay result：" + result.toString());
                Message payMsg = new Message();
                payMsg.what = PAY_FLAG;
                payMsg.obj = result;
                payHandler.sendMessage(payMsg);
            }
        };
        Thread runnablePayRunnable = new Thread(payRunnable);
        runnablePayRunnable.start();
    }


    private void startWechatPay(String result) {
        // The service's JSON reply is mapped onto PayInfoItem, and its fields are copied one by
        // one into the WeChat PayReq.
        PayInfoItem wechatPayItem = new Gson().fromJson(result, PayInfoItem.class);
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        // The app is registered under the appid from the same reply that the request uses.
        iwxapi.registerApp(wechatPayItem.getAppid());
        if (!WeChatUtils.isWeChatInstalled(this)) {
            ToastUtil.showToast(R.string.no_wechat_tip);
        }
        PayReq req = new PayReq();
        req.appId = wechatPayItem.getAppid();
        req.partnerId = wechatPayItem.getPartnerid();
        req.prepayId = wechatPayItem.getPrepayid();
        req.packageValue = wechatPayItem.getPackageValue();
        req.nonceStr = wechatPayItem.getNoncestr();
        req.timeStamp = wechatPayItem.getTimestamp();
        req.sign = wechatPayItem.getSign();
        req.extData = "app data";
        ShareUtils.putTempValue("rechargeGoal", 100);
        ShareUtils.savePayIntValue("wx_notify_goal", 1222);
        // The WeChat result comes back later as a TripBeanHolders.IntBoxAb, handled in
        // WXBalanceCharge.
        iwxapi.sendReq(req);
    }

    /**
     * Entry from a hosted balance fragment to the recharge screen of the running version.
     */
    public void openRecharge(Fragment from) {
        startActivity(new Intent(this, NewRechargeActivity.class));
    }

    /**
     * An Alipay result still being confirmed closes this screen, as in payHandler.
     */
    public void onPayConfirming() {
        finish();
    }

    /**
     * This is reached from message 3 of payHandler or from a WeChat code of 0. It needs
     * selectedOption to be set.
     */
    private void gotoChargeSuccess() {
        String chargeValue = selectedOption.getRechargeAmount();
        // With an activity amount, the credited value is the sum computed as a double. For
        // example, "100" and "20" give "120.0". The recharge amount may be a decimal string.
        if (selectedOption.getActivityAmount() != null) {
            payValue = String.valueOf(Double.parseDouble(selectedOption.getRechargeAmount()) +
                    Double.parseDouble(selectedOption.getActivityAmount()));
        } else {
            // With no activity amount, both extras carry the same number. For example, "50" gives
            // realValue 50.0 and chargeValue 50.0.
            payValue = chargeValue;
        }
        // Both the credited value and the plain recharge amount go to the success screen, which
        // replaces this one and reads them as doubles.
        android.content.Intent intent = new android.content.Intent(this, ChargeSucActivity.class);
        intent.putExtra("realValue", Double.parseDouble(payValue));
        intent.putExtra("chargeValue", Double.parseDouble(chargeValue));
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXBalanceCharge(TripBeanHolders.IntBoxAb event) {
        // Code 0 leads to the success screen, -2 and -1 only show toasts, and any other code is
        // ignored.
        switch (event.code) {
            case -2:
                ToastUtil.showToast("您取消支付！");
                break;
            case -1:
                ToastUtil.showToast("支付失败！");
                break;
            case 0:
                gotoChargeSuccess();
                break;
        }
    }

}
