/*
 * Runs the order checkout screen. It reads the order's price data from the launching Intent,
 * fetches the member's account through OrderPayService, then queries usable coupons, and lets the
 * user pay by balance, WeChat or Alipay. Every service reply arrives through onSuccess or
 * onFailure keyed by ActionType, and the account reply is what starts the coupon query. Picking a
 * coupon asks for a recalculated cost, which rebuilds the shown amount. Each outcome, whether a
 * service reply, an EventBus event, the Alipay handler or a temp flag read in onResume, ends with
 * result code RESULT_PAY_CODE and a "flag" extra of 2 for success or 1 for failure.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.base.BaseTitleBarActivity;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.utils.EeventBusEvent;
import android.support.utils.ResUtil;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.trip.App;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.event.WeChatUtils;
import com.ixtatix.trip.module.PersonalCenter.money.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.PayResult;
import com.ixtatix.trip.module.PersonalCenter.money.model.UserInfoItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.BaseCouponItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.CouponItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.PayInfoItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.SettlementAlipayItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.SettlementItem;
import com.ixtatix.trip.module.PersonalCenter.order.service.OrderPayService;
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
 * 提交结算
 */

public class SettlementActivity extends BaseTitleBarActivity implements IServicerObserveListener {

    /**
     * Result code set on every finish path; the caller tells success from failure by the "flag"
     * extra, not by this code.
     */
    public static final int RESULT_PAY_CODE = 2001;
    /**
     * Stored under "rechargeGoal" just before a WeChat pay request is sent.
     */
    public static final int RECHARGE_GOAL = 102;

    @BindView(R.id.settlement_money_tv)
    TextView mSettlementMoneyTv;
    @BindView(R.id.calculate_money_tip_tv)
    TextView mCalculateMoneyTipTv;
    @BindView(R.id.balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.money_not_enough_tv)
    TextView mMoneyNotEnoughTv;
    @BindView(R.id.confirm_settlement_btn)
    Button mConfirmSettlementBtn;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;
    @BindView(R.id.alipay_tv)
    TextView mAlipayTv;
    @BindView(R.id.balance_settlement_rl)
    RelativeLayout mBalanceSettlementRl;
    @BindView(R.id.settlement_type_ll)
    LinearLayout mSettlementTypeLl;
    @BindView(R.id.coupon_tv)//优惠卷
    TextView mCouponTv;
    @BindView(R.id.order_money_tv)
    TextView mOrderMoneyTv;
    @BindView(R.id.guarantee_fee_tv)
    TextView mGuaranteeFeeTv;

    /**
     * Obtained through getSystemService in initPayService; every network call goes through it, and
     * its replies come back to this activity as the observer listener.
     */
    private OrderPayService payService;
    /**
     * Parsed from the launching Intent's JSON and replaced by each real-cost reply; its
     * resultPrice and basicRent feed payPrice.
     */
    private SettlementItem settlementItem;
    /**
     * Amount to pay: resultPrice plus basicRent, rounded to three decimals. It is shown with two
     * decimals and compared with the member's funds to decide whether balance payment is offered.
     */
    private double payPrice;
    /**
     * Null until the account reply arrives, and stays null if that reply has no member or fails;
     * refreshSettlement skips the funds check while it is null.
     */
    private MemberItem member;
    private static final int PAY_TYPE_BALANCE = 1;
    private static final int PAY_TYPE_WECHAT = 2;
    /**
     * Stays null until a coupon is picked; passed on every later settleOrder call.
     */
    private String couponId;//优惠卷id
    private double couponValue;//优惠卷值
    private String orderId;
    /**
     * Holds the last non-empty coupon list; the index returned by the picker is looked up in it.
     */
    private BaseCouponItem couponList;//优惠卷列表
    public static final int REQUEST_COUPON_CODE = 2002;

    /**
     * Message codes for handler; 1 and 2 are used as literals for the Alipay result and the
     * missing-app notice.
     */
    private final int MSG_WAIT_QUERY = 0;
    private final int MSG_FINISH = 3;

    /**
     * Order matters: views must be bound before initView writes to them, and the pay service
     * listener is set before its first request so the account reply reaches onSuccess.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        ButterKnife.bind(this);
        initTitleBarView(true, getString(R.string.settlement));
        initView();
        initPayService();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads and then clears the temp "wxFlag" so a stored flag finishes the page only once: 2
        // finishes as a success, 1 as a failure, and any other value leaves the page open.
        int flag = ShareUtils.getTempIntParam("wxFlag");
        ShareUtils.putTempValue("wxFlag", 0);
        if (flag == 2) {
            finishWithResult(true);
        } else if (flag == 1) {
            finishWithResult(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers this activity as the observer before asking for account info, so the _MONEY_ reply
     * can start the rest of the load chain.
     */
    @SuppressLint("WrongConstant")
    private void initPayService() {
        payService = (OrderPayService) getSystemService(OrderPayService.SERVICE_NAME);
        payService.getObserver().setObserverListener(this);
        mTitleView.startLoading(this);
        payService.getAccountInfo(ActionType._MONEY_);
    }

    private void initView() {
        // Expects the settlement JSON under "intentFlag" and the order id under "intentOrderId".
        // For example, resultPrice 80.1 and basicRent 20.2 give a raw 100.30000000000001, which
        // rounds to 100.3 and is shown as 100.30.
        Intent i = getIntent();
        String str = i.getStringExtra("intentFlag");
        orderId = i.getStringExtra("intentOrderId");
        settlementItem = new Gson().fromJson(str, SettlementItem.class);
        mOrderMoneyTv.setText(String.format(getString(R.string.money), settlementItem.orderPrice));
        mGuaranteeFeeTv.setText(String.format(getString(R.string.money), settlementItem.basicRent));
        payPrice = roundToThreeDecimals(settlementItem.resultPrice + settlementItem.basicRent);
        mSettlementMoneyTv.setText(Html.fromHtml("¥ <font color=#E88D03 size=36><big><big>" + String.format("%.2f", payPrice) + "</big></big> 元"));

    }

    /**
     * Rounds half up at the thousandths: 12.34567 becomes 12345.67, Math.round gives 12346, and
     * the result is 12.346. Dividing by 1000.0 keeps the division in floating point.
     */
    private double roundToThreeDecimals(double d) {
        return Math.round(d * 1000) / 1000.0;
    }

    /**
     * Leaves exactly one of the three method views selected and writes the method name and
     * two-decimal amount into the confirm button; 3 stands for Alipay, and any other value changes
     * nothing.
     */
    private void selectPayType(int type) {
        if (type == PAY_TYPE_BALANCE) {
            mBalanceTv.setSelected(true);
            mAlipayTv.setSelected(false);
            mWechatTv.setSelected(false);
            mConfirmSettlementBtn.setText("余额结算" + String.format("%.2f", payPrice) + "元");
        } else if (type == PAY_TYPE_WECHAT) {
            mBalanceTv.setSelected(false);
            mWechatTv.setSelected(true);
            mAlipayTv.setSelected(false);
            mConfirmSettlementBtn.setText("微信结算" + String.format("%.2f", payPrice) + "元");
        } else if (type == 3) {
            mBalanceTv.setSelected(false);
            mWechatTv.setSelected(false);
            mAlipayTv.setSelected(true);
            mConfirmSettlementBtn.setText("支付宝结算" + String.format("%.2f", payPrice) + "元");
        }
    }

    @OnClick({R.id.balance_tv, R.id.confirm_settlement_btn, R.id.wechat_tv, R.id.coupon_tv, R.id.alipay_tv})
    public void onViewClicked(View view) {
        // Drops a repeated tap, so a double tap on confirm does not send two settlement requests.
        if (ResUtil.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.alipay_tv://支付宝
                selectPayType(3);
                break;
            case R.id.balance_tv://余额
                selectPayType(PAY_TYPE_BALANCE);
                break;
            case R.id.wechat_tv://微信
                selectPayType(PAY_TYPE_WECHAT);
                break;
            case R.id.confirm_settlement_btn://结算
                submitSettlement();
                break;
            case R.id.coupon_tv://选择优惠卷
                // The picker returns the chosen index, which onActivityResult handles under
                // REQUEST_COUPON_CODE.
                Intent intent = new Intent(this, AvailableCouponActivity.class);
                intent.putExtra("intentFlag", couponList);
                startActivityForResult(intent, REQUEST_COUPON_CODE);
                break;
        }
    }

    /**
     * Sends one settleOrder call for each selected method, each with its own numeric code and
     * ActionType so onSuccess can route the reply; with nothing selected, no request is sent.
     */
    private void submitSettlement() {
        if (mBalanceTv.isSelected()) {//余额结算
            mTitleView.startLoading(this);
            payService.settleOrder(orderId, couponId, 2, ActionType._SETTLEMENT_);
        }
        if (mWechatTv.isSelected()) {//微信结算
            mTitleView.startLoading(this);
            payService.settleOrder(orderId, couponId, 4, ActionType._SETTLEMENT_BY_WECHAT);
        }
        if (mAlipayTv.isSelected()) {//支付宝结算
            mTitleView.startLoading(this);
            payService.settleOrder(orderId, couponId, 3, ActionType._SETTLEMENT_BY_ALIPAY);
        }
    }

    @Override
    public void onSuccess(Object obj, ActionType code) {
        // Stops the loading indicator first, then dispatches on the ActionType the request was
        // sent with; each reply object is a raw JSON string.
        mTitleView.stopLoading(true);
        switch (code) {
            case _MONEY_:
                handleMemberInfo((String) obj);
                mTitleView.startLoading(this, true);
                // The coupon query is issued only after a successful account reply, so a failed
                // account fetch leaves coupons unqueried.
                payService.useCoupon(orderId, settlementItem.orderPrice, 3, ActionType._QUERY_COUPON_);
                break;
            case _SETTLEMENT_:
                handleSettlementResult((String) obj);
                break;
            case _SETTLEMENT_BY_ALIPAY:
                handleAlipayResult((String) obj);
                break;
            case _SETTLEMENT_BY_WECHAT:
                handleWechatResult((String) obj);
                break;
            case _QUERY_COUPON_:
                loadCoupons((String) obj);
                break;
            case _REAL_COST_:
                refreshSettlement((String) obj);
                break;
        }
    }

    /**
     * Recomputes payPrice from the new settlement, and shows the tip line only when replaceMoney
     * is non-zero. It re-runs the funds test only once member is loaded, then re-applies the
     * current selection so the button text carries the new amount.
     */
    private void refreshSettlement(String str) {
        settlementItem = new Gson().fromJson(str, SettlementItem.class);
        payPrice = roundToThreeDecimals(settlementItem.resultPrice + settlementItem.basicRent);
        if (settlementItem.replaceMoney == 0) {
            mSettlementMoneyTv.setText(Html.fromHtml("¥ <font color=#E88D03 size=36><big><big>"
                    + String.format("%.2f", payPrice) + "</big></big> 元"));
            mGuaranteeFeeTv.setText(settlementItem.basicRent + "元");
        } else {
            mSettlementMoneyTv.setText(Html.fromHtml("¥ <font color=#E88D03 size=36><big><big>"
                    + String.format("%.2f", payPrice) + "</big></big> 元"));
            mCalculateMoneyTipTv.setText(String.format(getString(R.string.cost_tip_1), settlementItem.replaceMoney, payPrice));
            mCalculateMoneyTipTv.setVisibility(View.VISIBLE);
            mGuaranteeFeeTv.setText(settlementItem.basicRent + "元");
        }
        if (member != null) {
            // Balance plus replaceMoney must cover payPrice: amount 50 and replaceMoney 60 give
            // 110, which is enough for 100.3.
            if (member.amount + member.replaceMoney >= payPrice) {
                mBalanceTv.setClickable(true);
                mMoneyNotEnoughTv.setVisibility(View.GONE);
                Drawable dd = getResources().getDrawable(R.drawable.balance);
                dd.setBounds(0, 0, dd.getMinimumWidth(), dd.getMinimumHeight());
                Drawable right = getResources().getDrawable(R.drawable.select_pay);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                mBalanceTv.setCompoundDrawables(dd, null, right, null);
            } else {
                Drawable dd = getResources().getDrawable(R.drawable.balance);
                dd.setBounds(0, 0, dd.getMinimumWidth(), dd.getMinimumHeight());
                mBalanceTv.setCompoundDrawables(dd, null, null, null);
                mMoneyNotEnoughTv.setVisibility(View.VISIBLE);
            }
        }
        if (mBalanceTv.isSelected())
            selectPayType(PAY_TYPE_BALANCE);
        if (mWechatTv.isSelected())
            selectPayType(PAY_TYPE_WECHAT);
        if (mAlipayTv.isSelected())
            selectPayType(3);
    }

    /**
     * A list with at least one item makes the coupon view clickable and shows the count; null, a
     * missing list or an empty list disables it instead.
     */
    private void loadCoupons(String str) {
        Type type = new TypeToken<BaseCouponItem>() {
        }.getType();
        BaseCouponItem temp = new Gson().fromJson(str, type);
        if (temp != null && temp.list != null && temp.list.size() > 0) {
            mCouponTv.setClickable(true);
            couponList =temp;
            mCouponTv.setText(String.format(getString(R.string.available_coupons), temp.list.size()));
            Drawable right = getResources().getDrawable(R.drawable.next_page);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            mCouponTv.setCompoundDrawables(null, null, right, null);
        } else {
            mCouponTv.setClickable(false);
            mCouponTv.setCompoundDrawables(null, null, null, null);
            mCouponTv.setText(R.string.not_available_coupon);
        }
    }

    /**
     * Shows the method area, then preselects balance when amount plus replaceMoney covers
     * payPrice, otherwise disables balance and preselects WeChat. With no member, nothing is
     * preselected. Relies on payPrice already being set by initView.
     */
    public void handleMemberInfo(String str) {
        mSettlementTypeLl.setVisibility(View.VISIBLE);
        Type type = new TypeToken<UserInfoItem>() {
        }.getType();
        UserInfoItem result = new Gson().fromJson(str, type);
        member = result.member;
        if (member != null) {
            if (member.amount + member.replaceMoney >= payPrice) {
                Drawable dd = getResources().getDrawable(R.drawable.balance);
                dd.setBounds(0, 0, dd.getMinimumWidth(), dd.getMinimumHeight());
                Drawable right = getResources().getDrawable(R.drawable.select_pay);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                mBalanceTv.setCompoundDrawables(dd, null, right, null);
                mBalanceTv.setSelected(true);
                mConfirmSettlementBtn.setText("余额结算" + String.format("%.2f", payPrice) + "元");
            } else {
                Drawable dd = getResources().getDrawable(R.drawable.balance);
                dd.setBounds(0, 0, dd.getMinimumWidth(), dd.getMinimumHeight());
                mBalanceTv.setCompoundDrawables(dd, null, null, null);
                mMoneyNotEnoughTv.setVisibility(View.VISIBLE);
                mBalanceTv.setClickable(false);
                mWechatTv.setSelected(true);
                mConfirmSettlementBtn.setText("微信结算" + String.format("%.2f", payPrice) + "元");
            }
        }
    }

    /**
     * 销毁当前页面并返回上一页面
     *
     * @param flag 为true表示结算成功
     */
    private void finishWithResult(boolean flag) {
        // Only the success path shows a toast; both paths return RESULT_PAY_CODE and close the
        // page.
        if (flag)
            ToastUtil.showToast("结算成功！");
        Intent i = new Intent();
        i.putExtra("flag", flag ? 2 : 1);//2为支付成功
        setResult(RESULT_PAY_CODE, i);
        finish();
    }

    @Override
    public void onFailure(String error, ActionType code) {
        // Shows the server error. A failed account fetch then hides balance payment and preselects
        // WeChat, a failed coupon query marks coupons unavailable, and any other failure only
        // shows the toast.
        mTitleView.stopLoading(true);
        ToastUtil.showToast(error);
        switch (code) {
            case _MONEY_:
                mSettlementTypeLl.setVisibility(View.VISIBLE);
                mBalanceSettlementRl.setVisibility(View.GONE);
                mBalanceTv.setClickable(false);
                mWechatTv.setSelected(true);
                break;

            case _QUERY_COUPON_:
                mCouponTv.setClickable(false);
                mCouponTv.setCompoundDrawables(null, null, null, null);
                mCouponTv.setText(R.string.not_available_coupon);
                break;
        }
    }

    /**
     * Built with the no-argument constructor on the activity's thread, so handleMessage runs on
     * the main thread and may touch views; payWithAlipay's worker thread posts here for that
     * reason.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAIT_QUERY:
                    // Waits 300 ms, then finishes as a success through MSG_FINISH.
                    handler.sendEmptyMessageDelayed(MSG_FINISH, 300);
                    break;
                case 1://支付宝
                    // msg.obj is the map returned by payV2 on the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        handler.sendEmptyMessageDelayed(MSG_FINISH, 300);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 支付结果确认中
                        ToastUtil.showToast("支付结果确认中");
                        // A pending status is still finished as a success.
                        finishWithResult(true);
                    } else {
                        ToastUtil.showToast("支付失败");
                        finishWithResult(false);
                    }
                    break;
                case 2://未安装支付宝
                    ToastUtil.showToast("请您安装支付宝，才能充值！");
                    break;
                case MSG_FINISH:
                    finishWithResult(true);
                    break;
            }
        }
    };

    //activity返回参数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the coupon picker. The returned "intentFlag" is an index into couponList,
        // the chosen coupon's id is kept for later settlement calls, and a _REAL_COST_ request
        // refreshes the price through refreshSettlement.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_COUPON_CODE) {
            int flag = data.getIntExtra("intentFlag", -1);
            CouponItem item = couponList.list.get(flag);
            couponId = item.guid;
            couponValue = item.discountorreductionvalue;
            mCouponTv.setText(String.format(getString(R.string.coupon_vouchers), item.discountorreductionvalue));
            payService.settleOrder(orderId, couponId, 1, ActionType._REAL_COST_);
            mTitleView.startLoading(this);
        }
    }

    private void handleSettlementResult(String str) {
        // Balance settlement needs no further step, so any success reply finishes the page as
        // paid.
        finishWithResult(true);
    }

    private void handleAlipayResult(String str) {
        // A reply with payInfo is handed to the Alipay SDK; a reply without one is treated as
        // already settled.
        SettlementAlipayItem item = new Gson().fromJson(str, SettlementAlipayItem.class);
        if (item != null && item.payInfo != null) {
            payWithAlipay(item.payInfo);
        } else {
            finishWithResult(true);
        }
    }

    private void handleWechatResult(String str) {
        // The install check only warns; the reply is parsed and handled either way.
        if (!WeChatUtils.isWeChatInstalled(this)) {
            ToastUtil.showToast(R.string.no_wechat_tip);
        }
        Type type = new TypeToken<SettlementItem>() {
        }.getType();
        // This local variable shadows the field, so the page's settlementItem is not replaced.
        SettlementItem settlementItem = new Gson().fromJson(str, type);
        if (settlementItem != null && settlementItem.payInfo != null) {
            launchWechatPay(settlementItem.payInfo);
        } else {
            finishWithResult(true);
        }
    }

    private void launchWechatPay(PayInfoItem payInfoItem) {
        // Copies the server-signed fields into a PayReq unchanged. The two ShareUtils values are
        // written before sendReq so they are in place when the WeChat app opens.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(App.getAppContext(), null);
        msgApi.registerApp(payInfoItem.appid);
        PayReq request = new PayReq();
        request.appId = payInfoItem.appid;
        request.partnerId = payInfoItem.partnerid;
        request.prepayId = payInfoItem.prepayid;
        request.packageValue = payInfoItem.packageValue;
        request.nonceStr = payInfoItem.noncestr;
        request.timeStamp = payInfoItem.timestamp;
        request.sign = payInfoItem.sign;
        ShareUtils.putTempValue("rechargeGoal", RECHARGE_GOAL);
        ShareUtils.savePayIntValue("wx_notify_goal", 1223);
        msgApi.sendReq(request);
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXBalanceCharge(TripBeanHolders.WxPayResultEvent temp) {
        // Delivered on the main thread while registered between onCreate and onDestroy. errCode 0
        // finishes as paid, -1 and -2 only show a toast and leave the page open, and other codes
        // are ignored.
        LogUtil.i("pay wxpay result--" + temp);
        switch (temp.errCode) {
            case -1:
                ToastUtil.showToast("支付失败！");
                break;
            case -2:
                ToastUtil.showToast("您取消支付！");
                break;
            case 0:
                finishWithSuccess();
                break;
        }
    }

    /**
     * 充值事件，按结算成功处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RechargeEvent(EeventBusEvent.RechargeEvent event) {
        // Any RechargeEvent finishes the page as paid, whatever it carries.
        finishWithResult(true);
    }

    /**
     * 支付成功
     */
    private void finishWithSuccess() {
        // Same result as finishWithResult(true), but without the success toast.
        Intent i = new Intent();
        i.putExtra("flag", 2);//2为微信充值成功
        setResult(RESULT_PAY_CODE, i);
        finish();
    }

    /**
     * 调用支付宝结算接口
     *
     * @param tradeInfo 服务端返回的支付宝订单信息
     */
    private void payWithAlipay(final String tradeInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map
        // goes back to handler as message 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SettlementActivity.this);
                Map<String, String> result = alipay.payV2(tradeInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
