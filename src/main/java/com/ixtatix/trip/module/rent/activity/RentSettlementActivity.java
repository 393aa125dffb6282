/*
 * Shows the price breakdown for renting a car between two times at one pickup point, and takes the
 * user through paying for it. The start helper packs both timestamps and the position into the
 * intent, and initIntentData turns the times into the date strings that the settlement and pay
 * requests send. Ticking the add-on box reloads the breakdown, and bindSettlementInfo draws it.
 * Responses come back to RentSettlementCallback: onSettlementLoaded keeps the rental code and
 * opens a payment-type dialog, whose choice is sent with that code, and onPayInfoLoaded keeps the
 * pay number and hands the pay data to OlaPayUtil with this activity as its callbacks. A paid
 * result opens the rental detail screen after two seconds, while a cancel or a WeChat result of -1
 * or -2 queries the status by the stored pay number.
 */
package com.ixtatix.trip.module.rent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.dialog.ThirdNaviDialog;
import android.support.utils.CommonUtil;
import android.support.utils.DateUtil;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.rent.RentCarPositionBean;
import com.ixtatix.trip.bean.rent.RentalBean;
import com.ixtatix.trip.bean.rent.RentalInfoBean;
import com.ixtatix.trip.bean.rent.RentalPayBean;
import com.ixtatix.trip.net.api.request.PayRequest;
import com.ixtatix.trip.net.api.request.SettlementInfoRequest;
import com.ixtatix.trip.net.api.request.PayByCodeRequest;
import com.ixtatix.trip.net.api.request.PayResultRequest;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.helper.event.TripEvents;
import com.ixtatix.trip.module.PersonalCenter.money.pay.OlaPayUtil;
import com.ixtatix.trip.module.PersonalCenter.money.pay.PayTypeDialog;
import com.ixtatix.trip.module.PersonalCenter.mytrip.presenter.SettlementPresenter;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.views.CommonDialog;
import com.lansavan.library.executor.ThreadPoolManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 租车确认订单
 */
public class RentSettlementActivity extends BaseActivity<SettlementPresenter> implements OlaPayUtil.PayCallback,
    OlaPayUtil.PayCancelCallback, PayTypeDialog.OnPayListener {
    /**
     * Passed as the first argument of every request this screen sends.
     */
    public static final String TAG = "RentSettlementActivity";
    /** 开始时间key */
    public static final String KEY_START_TIME = "START_TIME";
    /** 结束时间key */
    public static final String KEY_END_TIME = "END_TIME";
    /** 地址key */
    public static final String KEY_ADDRESS = "address";
    /** 附加费用选项 */
    private CheckBox attachMoneyCheckBox;
    /** 附加费用提示 */
    private TextView attachMoneyTipText;
    /** 附加费用 */
    private TextView attachMoneyText;

    /**
     * Raw timestamps from the intent; they are used for the date labels, and startDate and endDate
     * are derived from them.
     */
    private long startTime;
    private long endTime;

    /** 租金 */
    private TextView rentalMoneyText;
    private TextView basicMoneyText;
    private TextView basicMoneyTipText;
    private TextView depositMoneyText;
    private TextView totalMoneyText;
    private ImageView backImage;
    private TextView titleText;
    private ImageView actionImage;
    /** 去支付 */
    private TextView payText;
    /** 开始日期 */
    private TextView startDateText;
    private TextView startWeekText;
    /** 结束日期 */
    private TextView endDateText;
    private TextView endWeekText;
    /** 租赁时长 */
    private TextView rentalDaysText;
    /** 取车还车地址 */
    private TextView addressText;
    /** 营业时间 */
    private TextView businessHoursText;
    /** 取车还车电话 */
    private TextView telText;
    /** 租赁客户信息 */
    private TextView userText;
    /** 地址栏 */
    private View addressLayout;
    /** 电话栏 */
    private View telLayout;

    /**
     * Formatted forms of startTime and endTime; these strings, not the timestamps, are what the
     * settlement and pay requests send.
     */
    private String startDate;
    private String endDate;

    private RentCarPositionBean position;

    /**
     * Set only in onPayInfoLoaded and read by queryPayStatus, so it stays null until pay data has
     * arrived.
     */
    private String payNo;
    /** 租赁编码 */
    private String rentalCode = "-1";

    /**
     * RentSettlementActivity 启动器
     * 
     * @param context context
     * @param startTime startTime
     * @param endTime endTime
     * @param position position
     */
    public static void start(Context context, long startTime, long endTime, RentCarPositionBean position) {
        // Returns without starting anything when context or position is null; the two times are
        // not checked.
        if (context == null || position == null) {
            return;
        }
        Intent intent = new Intent(context, RentSettlementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_START_TIME, startTime);
        bundle.putLong(KEY_END_TIME, endTime);
        bundle.putParcelable(KEY_ADDRESS, position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so WXOrderPayResult receives WeChat
        // results only while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rent_settlement_layout;
    }

    @Override
    protected boolean initIntentData() {
        // With no extras the screen closes; with extras but no position it also closes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startTime = bundle.getLong(KEY_START_TIME);
            endTime = bundle.getLong(KEY_END_TIME);
            position = bundle.getParcelable(KEY_ADDRESS);
            // finish() only asks for the activity to close, so the date strings below are still
            // computed and true is still returned.
            if (position == null) {
                finish();
            }
            startDate = DateUtil.stampToDate(startTime);
            endDate = DateUtil.stampToDate(endTime);
        } else {
            finish();
        }
        return true;
    }

    @Override
    protected boolean initView() {
        backImage = (ImageView)findViewById(R.id.title_bar_rent_back);
        titleText = (TextView)findViewById(R.id.title_bar_rent_title);
        actionImage = (ImageView)findViewById(R.id.title_bar_rent_action);

        payText = (TextView)findViewById(R.id.rent_settlement_pay_tv);

        startDateText = (TextView)findViewById(R.id.rs_start_time1_tv);
        startWeekText = (TextView)findViewById(R.id.rs_start_time2_tv);
        endDateText = (TextView)findViewById(R.id.rs_end_time1_tv);
        endWeekText = (TextView)findViewById(R.id.rs_end_time2_tv);

        rentalDaysText = (TextView)findViewById(R.id.rs_data_tv);

        addressText = (TextView)findViewById(R.id.rs_address_tv);
        telText = (TextView)findViewById(R.id.rs_tel_tv);
        userText = (TextView)findViewById(R.id.rs_user_tv);
        addressLayout = findViewById(R.id.rs_address_lt);
        telLayout = findViewById(R.id.rs_tel_lt);

        businessHoursText = (TextView)findViewById(R.id.rs_ye_time_tv);

        attachMoneyTipText = (TextView)findViewById(R.id.rs_attachmoney_tip_tv);

        rentalMoneyText = (TextView)findViewById(R.id.rs_rentalmoney_tv);
        attachMoneyText = (TextView)findViewById(R.id.rs_attachmoney_tv);
        depositMoneyText = (TextView)findViewById(R.id.rs_deposit_money_tv);

        totalMoneyText = (TextView)findViewById(R.id.rs_totalmoney_tv);

        attachMoneyCheckBox = (CheckBox)findViewById(R.id.rs_attachmoney_cb);

        basicMoneyTipText = (TextView)findViewById(R.id.rs_basicmoney_tip_tv);
        basicMoneyText = (TextView)findViewById(R.id.rs_basicmoney_tv);

        return true;
    }

    @Override
    protected boolean setupViews() {
        titleText.setText("确认订单");
        // These views route their clicks to onClick below.
        setOnClickListeners(backImage, actionImage, payText, addressLayout, telLayout, attachMoneyTipText,
            basicMoneyTipText);
        // Each toggle sends a fresh settlement-info request, so the amounts shown follow the
        // add-on choice.
        attachMoneyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                requestSettlementInfo(isChecked);
            }
        });
        return true;
    }

    @Override
    protected void loadData() {
        // The first request sends the add-on flag as 1, as the checkbox starts ticked.
        requestSettlementInfo(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_rent_back:
                finish();
                break;
            case R.id.title_bar_rent_action:
                CommonUtil.toCall(this, "400-000-0000");
                break;
            case R.id.rent_settlement_pay_tv:
                // The add-on flag sent is the checkbox state at the moment of the tap.
                requestPay(attachMoneyCheckBox.isChecked());
                break;
            case R.id.rs_address_lt:
                // Opens the navigation chooser with the pickup point as destination, tagged by
                // this activity's hash code.
                new ThirdNaviDialog.ThirdNaviDialogBuilder().endLat(position.lat).endLng(position.lng)
                    .endName(position.address + "")
                    .build().show(getSupportFragmentManager(), String.valueOf(hashCode()));
                break;
            case R.id.rs_tel_lt:
                CommonUtil.toCall(this, position.mobile + "");
                break;
            case R.id.rs_basicmoney_tip_tv:
                showBasicMoneyTip();
                break;
            case R.id.rs_attachmoney_tip_tv:
                showAttachMoneyTip();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 显示结算信息
     * 
     * @param payBean payBean
     */
    private void bindSettlementInfo(RentalInfoBean payBean) {
        // 开始时间
        Calendar calendar = DateUtil.changeLongTimeToCalendar(startTime);
        // Calendar.MONTH counts from 0, and the int addition runs before the string join; a date
        // in March gives 2 + 1, which is "3月".
        startDateText.setText(calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        // Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday; DateUtil.changeNumToBig
        // converts that value to the weekday label.
        startWeekText.setText("周" + DateUtil.changeNumToBig(calendar.get(Calendar.DAY_OF_WEEK))
            + DateUtil.getHourAndMinute(startTime));
        // 结束时间
        calendar = DateUtil.changeLongTimeToCalendar(endTime);
        endDateText.setText(calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        endWeekText.setText("周" + DateUtil.changeNumToBig(calendar.get(Calendar.DAY_OF_WEEK))
            + DateUtil.getHourAndMinute(endTime));
        // 租赁时长
        rentalDaysText.setText(payBean.rentalDays + "天");

        addressText.setText(position.address + "");
        businessHoursText.setText("营业时间：" + position.serveTime);
        telText.setText(position.mobile);
        userText.setText(payBean.memberName + " " + CommonUtil.hideCardNo(payBean.memberNum + ""));

        rentalMoneyText.setText("￥" + payBean.rentalMoney);
        attachMoneyText.setText("￥" + payBean.attachSumMoney);
        // Shows the deposit as a subtraction, e.g. depositMoney 500 and agoDepositMoney 200 give
        // "500-200=￥300" when mustDepositMoney is 300.
        depositMoneyText.setText(payBean.depositMoney + "-" + payBean.agoDepositMoney + "=￥"
            + payBean.mustDepositMoney);
        // When no earlier deposit is given, or it parses to 0, the subtraction is replaced by the
        // plain deposit, e.g. "￥500"; text that is not a number makes parseDouble throw.
        if (TextUtils.isEmpty(payBean.agoDepositMoney) || Double.parseDouble(payBean.agoDepositMoney) == 0.0) {
            depositMoneyText.setText("￥" + "" + payBean.depositMoney);
        }
        basicMoneyText.setText("￥" + payBean.basicMoney);
        totalMoneyText.setText("￥" + payBean.payMoney);
    }

    @Override
    public void onPaySuccess() {
        showToast("支付成功");
        // Copied into a final local so the delayed task opens the detail screen for the code held
        // at the moment of payment.
        final String rentalCode2 = rentalCode;
        showWaitingDialog();
        // Waits two seconds on the shared scheduled executor, then switches to the UI thread,
        // because dismissing the dialog and starting an activity must run there.
        ThreadPoolManager.getInstance().getScheduledExecutor().schedule(new Runnable() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        RentDetailActivity.start(RentSettlementActivity.this, rentalCode2);
                        finish();
                    }
                });
            }
        }, 2, TimeUnit.SECONDS);
    }

    @Override
    public void onPayFailure() {
        showToast("支付失败");
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so handlePayResult can touch the UI
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXOrderPayResult(TripEvents.WXPayResult event) {
        handlePayResult(event.errCode);
    }

    /**
     * 微信支付回调
     * 
     * @param errorCode errorCode
     */
    private void handlePayResult(int errorCode) {
        // These follow the WeChat SDK result codes: 0 paid, -1 error and -2 cancelled by the user;
        // both failures query the server, since the final state is decided there, and any other
        // code is ignored.
        switch (errorCode) {
            case 0:
                onPaySuccess();
                break;
            case -1:
            case -2:
                showToast("支付失败");
                queryPayStatus();
                break;
            default:
                break;
        }
    }

    /**
     * The add-on choice goes to the server as 1 or 0; each call shows a loading dialog and gets
     * its own callback, which dismisses it.
     */
    private void requestSettlementInfo(boolean isChecked) {
        showLoadingDialog(false);
        SettlementInfoRequest request = new SettlementInfoRequest(new RentSettlementCallback(this));
        request.send(TAG, startDate, endDate, (isChecked ? 1 : 0));
    }

    /**
     * Sends the same dates and add-on flag as the settlement query.
     */
    private void requestPay(boolean isChecked) {
        showLoadingDialog(false);
        PayRequest request = new PayRequest(new RentSettlementCallback(this));
        request.send(TAG, startDate, endDate, (isChecked ? 1 : 0));
    }

    /**
     * 发起支付请求
     * 
     * @param code code
     * @param payType payType
     * @param balance balance
     */
    private void requestPayment(String code, int payType, int balance) {
        // balance is passed through as given; onPayClick always sends 0.
        showLoadingDialog(false);
        PayByCodeRequest request = new PayByCodeRequest(new RentSettlementCallback(this));
        request.send(TAG, code, payType, balance);
    }

    /**
     * Being an inner class, each handler writes the activity's fields such as rentalCode and payNo
     * directly, and every handler, error ones included, dismisses the loading dialog.
     */
    private class RentSettlementCallback extends ApiCallback<RentSettlementActivity> {

        public RentSettlementCallback(RentSettlementActivity activity) {
            super(activity);
        }

        @Override
        public void onSettlementLoaded(RentalBean bean) {
            RentSettlementActivity.this.dismissLoadingDialog();
            if (bean != null) {
                rentalCode = bean.code;
                // The code kept here is the same bean code that onPayClick later pays
                // against.
                showPayDialog(bean);
            }
        }

        @Override
        public void onSettlementError(int code, String msg) {
            RentSettlementActivity.this.showToast(msg + "");
            RentSettlementActivity.this.dismissLoadingDialog();
        }

        @Override
        public void onPayInfoLoaded(RentalPayBean bean) {
            if (bean != null) {
                // Stored before paying so that a later cancel or WeChat failure can query this
                // payment.
                payNo = bean.payNo;

                OlaPayUtil.PayResultBean info = new OlaPayUtil.PayResultBean();
                info.setCode(bean.code);
                info.setPayStr(bean.payStr);
                // resultMap arrives as a JSON string and is parsed by fastjson into the WeChat
                // parameter map the pay helper needs.
                info.setResultMap(JSON.parseObject(bean.resultMap, OlaPayUtil.PayResultBean.WxMap.class));
                OlaPayUtil.pay(RentSettlementActivity.this, info, RentSettlementActivity.this,
                    RentSettlementActivity.this);
            }
            // Runs whether or not a bean arrived, so the loading dialog never stays up after a
            // response.
            RentSettlementActivity.this.dismissLoadingDialog();
        }

        @Override
        public void onPayInfoError(int code, String msg) {
            RentSettlementActivity.this.showToast(msg + "");
            RentSettlementActivity.this.dismissLoadingDialog();
        }

        @Override
        public void onRentalInfoLoaded(RentalInfoBean bean) {
            RentSettlementActivity.this.dismissLoadingDialog();
            if (bean != null) {
                bindSettlementInfo(bean);
            }
        }

        @Override
        public void onRentalInfoError(int code, String msg) {
            RentSettlementActivity.this.showToast(msg + "");
            RentSettlementActivity.this.dismissLoadingDialog();
        }

        @Override
        public void onRequestFinish() {
            RentSettlementActivity.this.dismissLoadingDialog();
        }

        @Override
        public void onRequestFailed(int code, String msg) {
            RentSettlementActivity.this.dismissLoadingDialog();
        }
    }

    /**
     * Sends the stored payNo; if pay data has not yet arrived, that value is null.
     */
    private void queryPayStatus() {
        PayResultRequest request = new PayResultRequest(new RentSettlementCallback(this));
        request.send(TAG, payNo);
    }

    /**
     * A cancelled payment still queries the server, because the charge may have gone through
     * before the cancel.
     */
    @Override
    public void onPayCancel() {
        queryPayStatus();
    }

    /**
     * 附加费用提示
     */
    private void showAttachMoneyTip() {
        // Built as a single-button dialog, so both listener callbacks just close it.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText(getString(R.string.rent_plus_pay)).setMessageText(
            "30元/日，购买后无需承担保险理赔范围内的损失， 易损件除外。").setPositiveText("知道了").setSingleButton(true)
            .setListener(new CommonDialog.DialogClickListener() {
                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                }
            }).show();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The window is widened to 90 percent of the screen after show(); a 1080-pixel-wide
        // display gives 972 pixels.
        p.width = (int)(defaultDisplay.getWidth() * 0.9);
        dialog.getWindow().setAttributes(p);
    }

    /**
     * 基础费用提示
     */
    private void showBasicMoneyTip() {
        // Same single-button layout as showAttachMoneyTip, with the basic-fee text.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText(getString(R.string.rent_base_pay)).setMessageText("20元/日，可享受定损金额1000元以内的事故免赔权益。")
            .setPositiveText("知道了").setSingleButton(true).setListener(new CommonDialog.DialogClickListener() {
                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                }
            }).show();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // As above, 90 percent of the display width, e.g. 720 pixels on an 800-pixel screen.
        p.width = (int)(defaultDisplay.getWidth() * 0.9);
        dialog.getWindow().setAttributes(p);
    }

    /**
     * 显示支付框
     * 
     * @param bean bean
     */
    private void showPayDialog(RentalBean bean) {
        // Any exception from building or showing the dialog is caught; the dialog is then
        // not shown and a message appears instead.
        try {
            // remainingSum is the amount the dialog shows; a null or non-numeric value throws
            // inside parseDouble, and the catch handles it.
            PayTypeDialog dialog = PayTypeDialog.newInstance(Double.parseDouble(bean.remainingSum), null);
            dialog.setListener(this);
            dialog.show(getSupportFragmentManager(), "SettlementPayDialogFragment");
        } catch (Exception e) {
            showToast("支付信息异常，请重试");
        }
    }

    @Override
    public void onPayClick(DialogFragment dialog, int payType) {
        // The dialog is closed before the payment request so that its loading dialog is not hidden
        // behind it.
        if (dialog != null) {
            dialog.dismiss();
        }
        // rentalCode is the code of the settlement the dialog was shown for; the amount due is
        // paid in full by the chosen channel, without balance.
        requestPayment(rentalCode, payType, 0);
    }
}
