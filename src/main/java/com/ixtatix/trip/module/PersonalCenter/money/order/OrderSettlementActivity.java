/*
 * Settles and pays for one order whose kind comes from the ORDER_TYPE extra (0 or 1) and whose id
 * comes from ORDER_ID. Type 0 fetches charges through TourChargingRequest into settlementDetail
 * and pays through OlaPayUtil.payTourOrder. Type 1 posts cmd 50015 requests through OlaHttp, where
 * the "type" parameter picks a recalculation (1), a balance payment (2) or a hand-off to
 * OlaPayUtil.payDjOrder (3 or 4), and each reply is stored in settlementDjDetail. Coupon state is
 * shared across calls: couponId for type 0, and couponGuid/couponMoney for type 1. Each reply
 * rebinds the views, the pay button label and the balance checkbox. Every payment outcome ends in
 * onPaySuccess or onPayFailed, which post EventBus events.
 */
package com.ixtatix.trip.module.PersonalCenter.money.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CallBack;
import android.support.network.CcCallBack;
import android.support.network.OlaHttp;
import android.support.network.https.CouponCanUseHttp;
import android.support.utils.ToastUtil;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.OrderSettlementDetailBean;
import com.ixtatix.trip.bean.OrderSettlementDetailDjBean;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.event.TripEvents;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.money.NewUseCouponActivity;
import com.ixtatix.trip.module.PersonalCenter.money.pay.PayTypeDialog;
import com.ixtatix.trip.module.PersonalCenter.money.model.CouponItem;
import com.ixtatix.trip.module.PersonalCenter.money.order.coupon.CouponSelectData;
import com.ixtatix.trip.module.PersonalCenter.money.order.coupon.CouponSelectDialogFragment;
import com.ixtatix.trip.module.PersonalCenter.money.pay.OlaPayUtil;
import com.ixtatix.trip.module.PersonalCenter.mytrip.settlement.SettlementTipDialogFragment;
import com.ixtatix.trip.module.router.ActivityRouter;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.tour.TourChargingRequest;
import com.lansavan.library.thread.TaskExecutor;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the pay-type dialog, coupon dialog and pay-utility callbacks, so each of them reports
 * back into this screen.
 */
public class OrderSettlementActivity extends BaseActionBarActivity implements PayTypeDialog.OnPayListener, CouponSelectDialogFragment.OnCouponSelectListener, OlaPayUtil.PayResultCallback {

    /**
     * Used in three roles: as the request tag for TourChargingRequest and payTourOrder, and as the
     * fragment tag for PayTypeDialog.
     */
    public static final String TAG = "OrderSettlementActivity";


    /**
     * Sent as the "cmd" post parameter, turned into the string "50015" by concatenation.
     */
    public static final int CMD_SETTLEMENT = 50015;
    /**
     * Matched in onActivityResult to pick out the result of the coupon-picking activity started
     * for type 1 orders.
     */
    public static final int REQUEST_CODE_COUPON = 2002;
    @BindView(R.id.os_cost_fee_more_iv)
    ImageView os_cost_fee_more_iv;
    @BindView(R.id.os_cost_fee_tv)
    TextView os_cost_fee_tv;
    @BindView(R.id.os_fee_detail_lt)
    LinearLayout os_fee_detail_lt;
    @BindView(R.id.os_extra_fee_more_iv)
    ImageView os_extra_fee_more_iv;
    @BindView(R.id.os_extra_total_fee_tv)
    TextView os_extra_total_fee_tv;
    @BindView(R.id.os_discount_coupon_name_tv)
    TextView os_discount_coupon_name_tv;
    @BindView(R.id.os_extra_fee_detail_lt)
    LinearLayout os_extra_fee_detail_lt;
    @BindView(R.id.os_remaining_sum_tv)
    TextView os_remaining_sum_tv;
    @BindView(R.id.os_order_pay_tv)
    TextView os_order_pay_tv;
    @BindView(R.id.os_remaining_sum_check_cb)
    CheckBox os_remaining_sum_check_cb;
    @BindView(R.id.os_remaining_left_tv)
    TextView os_remaining_left_tv;
    @BindView(R.id.os_remaining_right_tv)
    TextView os_remaining_right_tv;
    @BindView(R.id.os_cancel_fee_lt)
    ViewGroup os_cancel_fee_lt;

    /**
     * -1 is the "no type given" value; onCreate calls finish() when the extra is missing.
     */
    private int orderType = -1;
    private String orderId;

    @BindView(R.id.os_cost_fee_lt)
    ViewGroup os_cost_fee_lt;
    @BindView(R.id.os_cancel_fee_tv)
    TextView os_cancel_fee_tv;
    @BindView(R.id.os_activities_name_tv)
    TextView os_activities_name_tv;
    @BindView(R.id.os_charging_standard_tv)
    TextView os_charging_standard_tv;
    @BindView(R.id.os_charging_standard_lt)
    ViewGroup os_charging_standard_lt;
    @BindView(R.id.os_activities_lt)
    View os_activities_lt;
    @BindView(R.id.os_discount_coupon_lt)
    View os_discount_coupon_lt;
    @BindView(R.id.os_discount_lt)
    View os_discount_lt;
    /**
     * These three hold the views of the most recent row built by addFeeRow; each new row
     * overwrites them.
     */
    TextView feeNameView;
    TextView feeValueView;
    View lineView;

    @BindView(R.id.os_extra_fee_lt)
    LinearLayout os_extra_fee_lt;

    /**
     * Filled from the type 0 charging reply and read by the pay button, the checkbox listener and
     * the payment dialog.
     */
    private OrderSettlementDetailBean settlementDetail;
    /**
     * Replaced by every successful type 1 request, including recalculations, so it always reflects
     * the last server reply.
     */
    private OrderSettlementDetailDjBean settlementDjDetail;
    private CouponSelectDialogFragment couponDialog;
    /**
     * Read in one place, couponUseType 2 of bindSettlementDetail, to decide whether to reset the
     * coupon label.
     */
    private CouponSelectData selectedCoupon;
    /**
     * Takes three forms: the initial string "null", "-1" once the user clears the coupon, or a
     * numeric id. "-1" is mapped to "0" before being sent, showCouponDialog maps "null" to 0, and
     * couponUseType 3 replies overwrite it with the server's choice.
     */
    private String couponId = "null";


    /**
     * Rebuilt on every requestPayment call.
     */
    private OlaHttp payHttp;

    /**
     * Kept in a field so bindDjDetail can detach it before unchecking the box and reattach it
     * afterwards.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.order_settlement2_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderType = extras.getInt("ORDER_TYPE", -1);
            orderId = extras.getString("ORDER_ID");
            if (TextUtils.isEmpty(orderId) || orderType == -1) {
                finish();
            }
        } else {
            finish();
        }
        //获取余额
        accountBalance = getAccountBalance();
        setTitle("订单结算");
        setRightTitle("");
        setRightImage(R.drawable.help_center_ic);
        setTitleImgRightOnclickListener(new ImgRightOnclickListener() {
            @Override
            public void onImgRightOnclick() {
                ActivityRouter.openHelp(OrderSettlementActivity.this);
            }
        });
        os_charging_standard_tv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        os_charging_standard_tv.getPaint().setAntiAlias(true);
        // Starts the first load. Type 0 settles with couponId still "null". Type 1 recalculates
        // with no coupon ("0", "0") and also starts the usable-coupon lookup.
        switch (orderType) {
            case 0:
                os_remaining_left_tv.setText("余额抵扣");
                requestSettlement(1, couponId);
                break;
            case 1:
                os_remaining_left_tv.setText("余额支付");
                os_remaining_right_tv.setVisibility(View.GONE);
                // Request type 1 only refreshes settlementDjDetail and the views; its success
                // branch starts no payment.
                requestPayment(1, couponGuid, couponMoney);
                //余额支付时，需要获取可用的优惠券
                loadUsableCoupons();
                // loadUsableCoupons must run first: it creates usableCouponHttp and attaches the
                // callback, and this call then sends the request.
                usableCouponHttp.getCouponCanuseList(orderId);
                break;
        }

        // When checked, type 0 re-settles with balance use so the server returns the remainder in
        // getOther, while type 1 only relabels the button. When unchecked, the button shows the
        // full amount due for either type.
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch (orderType) {
                        case 0:
                            //选中余额抵扣
                            if ("-1".equals(couponId)) {
                                requestSettlement(1, "0");
                            } else {
                                requestSettlement(1, couponId);
                            }
                            break;

                        case 1:
                            if (settlementDjDetail != null) {
                                os_order_pay_tv.setText("余额支付");
                            }
                            break;
                    }
                } else {
                    switch (orderType) {
                        case 0:
                            if (settlementDetail != null) {
                                os_order_pay_tv.setText("支付" + settlementDetail.getShouldFee() + "元");
                            }
                            break;

                        case 1:
                            if (settlementDjDetail != null) {
                                os_order_pay_tv.setText("支付" + settlementDjDetail.getResultPrice() + "元");
                            }
                            break;
                    }
                }
            }
        };

        // setChecked runs before the listener is attached, so it triggers no request. The box
        // stays unclickable until a bind method has data to show.
        os_remaining_sum_check_cb.setChecked(false);
        os_remaining_sum_check_cb.setClickable(false);
        os_remaining_sum_check_cb.setOnCheckedChangeListener(checkedChangeListener);
        //default gone
        os_fee_detail_lt.setVisibility(View.GONE);
        os_cost_fee_more_iv.setImageResource(R.drawable.arrow_down);

        os_extra_fee_detail_lt.setVisibility(View.GONE);
        os_extra_fee_more_iv.setImageResource(R.drawable.arrow_down);
        os_cancel_fee_lt.setVisibility(View.GONE);
        // No detail has arrived yet, so both bind methods return at once and this call only sets
        // which sections are visible.
        updateViewsByOrderType();
    }


    /**
     * Stays 0 when no member info is in the session.
     */
    private double accountBalance = 0.00;

    /**
     * 获取余额
     */
    private double getAccountBalance() {
        MemberItem memberItem = SessionManager.getInstance().getMemberInfo();
        return memberItem == null ? 0 : memberItem.getAmount();
    }

    /**
     * Sets the sections for each type: type 0 shows cost and extra fees, and type 1 shows the
     * cancellation section and hides extra fees. It then rebinds from whatever detail is cached.
     */
    private void updateViewsByOrderType() {
        switch (orderType) {
            case 0:
                os_cancel_fee_lt.setVisibility(View.GONE);
                os_cost_fee_lt.setVisibility(View.VISIBLE);
                os_extra_fee_lt.setVisibility(View.VISIBLE);
                bindSettlementDetail();
                break;

            case 1:
                os_cancel_fee_lt.setVisibility(View.VISIBLE);
                os_cost_fee_lt.setVisibility(View.VISIBLE);
                os_extra_fee_lt.setVisibility(View.GONE);
                bindDjDetail();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The switch below dispatches on the clicked view's id. An id that matches no case does
     * nothing.
     */
    @OnClick({2131231361, 2131231368, 2131231354, 2131231363, 2131231359, 2131231374})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.os_cost_fee_more_iv:
                // isShown is true only when the list and all its ancestors are visible. A visible
                // list is collapsed, and any other state expands it.
                if (os_fee_detail_lt.isShown()) {
                    os_fee_detail_lt.setVisibility(View.GONE);
                    os_cost_fee_more_iv.setImageResource(R.drawable.arrow_down);
                } else {
                    os_fee_detail_lt.setVisibility(View.VISIBLE);
                    os_cost_fee_more_iv.setImageResource(R.drawable.arrow_up);
                }
                break;

            case R.id.os_extra_fee_more_iv:
                if (os_extra_fee_detail_lt.isShown()) {
                    os_extra_fee_detail_lt.setVisibility(View.GONE);
                    os_extra_fee_more_iv.setImageResource(R.drawable.arrow_down);
                } else {
                    os_extra_fee_detail_lt.setVisibility(View.VISIBLE);
                    os_extra_fee_more_iv.setImageResource(R.drawable.arrow_up);
                }
                break;

            // Type 0 picks a coupon in an in-screen dialog that reports through onCouponSelected.
            // Type 1 opens a separate activity whose answer returns through onActivityResult.
            case R.id.os_discount_coupon_lt:
                switch (orderType) {
                    case 0:
                        showCouponDialog();
                        break;

                    case 1:
                        Intent intent = new Intent(this, NewUseCouponActivity.class);
                        intent.putExtra("intent_coupon_orderid", orderId);
                        startActivityForResult(intent, REQUEST_CODE_COUPON);
                        break;
                }
                break;

            case R.id.os_charging_standard_tv:
                switch (orderType) {
                    //收费标准
                    case 0:
                        // Type 0 passes no detail object, while type 1 passes the cached
                        // settlementDjDetail for the fee breakdown.
                        SettlementTipDialogFragment.show(this, 0, orderId, null);
                        break;

                    case 1:
                        SettlementTipDialogFragment.show(this, 1, orderId, settlementDjDetail);
                        break;
                }
                break;

            case R.id.os_order_pay_tv:
                switch (orderType) {
                    case 0:
                        if (settlementDetail != null) {
                            if (os_remaining_sum_check_cb.isChecked()) {//已选中余额抵扣
                                // getOther holds what is still owed after the balance is applied.
                                // For example, "0.00" parses to 0, so startPaymentByType(0) pays
                                // directly, while "12.5" opens the payment dialog. A null or
                                // non-numeric value throws here, because this branch has no catch.
                                float remainingSum = Float.parseFloat(settlementDetail.getOther());
                                if (remainingSum == 0) {//余额可抵扣
                                    startPaymentByType(0);
                                } else {//余额不够抵扣
                                    showPaymentDialog();
                                }
                            } else {
                                showPaymentDialog();
                            }
                        }
                        break;

                    case 1:
                        if (settlementDjDetail != null) {
                            // The clickable check matters because bindDjDetail unchecks the box
                            // and makes it unclickable when the balance is too small, so such
                            // orders fall through to the dialog.
                            if (os_remaining_sum_check_cb.isClickable() && os_remaining_sum_check_cb.isChecked()) {//已选中余额支付
                                requestPayment(2, couponGuid, couponMoney);
                            } else {
                                showPaymentDialog();
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Returns without showing anything until a type 0 detail with tour info has loaded. If a back
     * stack entry with the dialog's name can be popped, the existing couponDialog is reused and
     * only its listener is reset.
     */
    private void showCouponDialog() {
        if (settlementDetail != null) {
            if (settlementDetail.getTourInfo() == null) {
                return;
            }

            if (getSupportFragmentManager().popBackStackImmediate("OrderSelectCouponDialogFragment", 0)) {
                couponDialog.setListener(this);
            } else {
                couponDialog = new CouponSelectDialogFragment();
                Bundle bundle = new Bundle();
                try {
                    // The fee is truncated to a whole number, so "35.8" becomes 35. couponId
                    // "null" (in any case) becomes 0, and "-1" becomes -1. Any parse failure or
                    // missing field skips the dialog and shows a toast instead.
                    bundle.putLong("tourFee", (long) Float.parseFloat(settlementDetail.getFeeInfo().getDiscountFee()));
                    bundle.putString("beginDate", settlementDetail.getTourInfo().getStartDate());
                    bundle.putLong("cityCode", settlementDetail.getTourInfo().getOptScopeId());
                    bundle.putLong("vehicleModelId", settlementDetail.getTourInfo().getVehicleModelId());
                    bundle.putLong("couponId", "null".equalsIgnoreCase(couponId) ? 0 : Long.parseLong(couponId));
                    couponDialog.setArguments(bundle);
                    couponDialog.setListener(this);
                    couponDialog.show(getSupportFragmentManager(), "OrderSelectCouponDialogFragment");
                } catch (Exception e) {
                    showToast("优惠券解析参数error");
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so WXPayResult events stop arriving after the
        // screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reached from the OlaPayUtil callback, from a successful type 2 balance payment, and from
     * handlePayCode with code 0.
     */
    @Override
    public void onPaySuccess() {
        showToast("支付成功");
        // Events are posted and the screen is closed only after a one-second delay. Order type 0
        // posts SelfDrivingPaySuccessEvent, and type 1 posts OrderPaySuccessEvent plus PayStatus(1, 0).
        // The delay runs on a background pool, so the posts and finish() hop back to the main thread.
        TaskExecutor.getInstance().getScheduledExecutor().schedule(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (orderType) {
                    case 0:
                        EventBus.getDefault().post(new TripBeanHolders.SelfDrivingPaySuccessEvent());
                        break;

                    case 1:
                        EventBus.getDefault().post(new TripBeanHolders.OrderPaySuccessEvent());
                        EventBus.getDefault().post(new TripEvents.PayStatus(1, 0));
                        break;
                }
                finish();
            }
                });
            }
        }, 1, TimeUnit.SECONDS);

    }

    /**
     * The screen stays open after a failure. PayStatus carries the order type first and -1 as the
     * status, mirroring the (1, 0) posted on success.
     */
    @Override
    public void onPayFailed() {
        showToast("支付失败");

        switch (orderType) {
            case 0:
                EventBus.getDefault().post(new TripEvents.PayStatus(0, -1));
                break;

            case 1:
                EventBus.getDefault().post(new TripEvents.PayStatus(1, -1));
                break;
        }

    }

    // 微信订单支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXOrderPayResult(TripEvents.WXPayResult holder) {
        handlePayCode(holder.errCode);
    }

    /**
     * -1 and -2 count as failure and 0 as success; any other code is ignored. For example, an
     * errCode of 0 reaches onPaySuccess and closes the screen after one second.
     */
    private void handlePayCode(int errCode) {
        switch (errCode) {
            case -2:
            case -1:
                onPayFailed();
                break;
            case 0:
                onPaySuccess();
                break;
            default:
                break;
        }
    }


    /**
     * Every caller here passes balanceUse 1. The progress shown here is dismissed by
     * SettlementCallback on both success and failure.
     */
    private void requestSettlement(int balanceUse, String couponId) {
        showLoadingProgress(false);
        new TourChargingRequest(new SettlementCallback(this)).requestTourCharging(TAG, orderId, balanceUse, couponId);
    }


    /**
     * Any exception, such as a null section or an unparsable amount, is caught and shows an
     * "error" toast, which can leave the views partly updated.
     */
    private void bindSettlementDetail() {
        if (settlementDetail == null) return;
        try {
            os_cost_fee_tv.setText(settlementDetail.getFeeInfo().getDiscountFee() + "元");
            os_extra_total_fee_tv.setText(settlementDetail.getFeeInfo().getBaseExtraFee() + "元");
            //优惠券栏赋值
            if ("-1".equals(couponId)) {
                os_discount_coupon_name_tv.setText("请选择");
            } else {
                OrderSettlementDetailBean.FeeOtherInfo feeOtherInfo = settlementDetail.getFeeOtherInfo();
                if (feeOtherInfo != null) {
                    switch (feeOtherInfo.getCouponUseType()) {
                        case 1:
                            os_discount_coupon_name_tv.setText("无可用的优惠券");
                            break;
                        case 2:
                            if (selectedCoupon == null) {
                                os_discount_coupon_name_tv.setText("请选择");
                            }
                            break;
                        case 3:
                            // Taking the server-chosen id means later re-settlements and
                            // payTourOrder send this coupon.
                            couponId = feeOtherInfo.getCouponId();
                            if (TextUtils.isEmpty(feeOtherInfo.getCouponDesc())) {
                                os_discount_coupon_name_tv.setText("无描述");
                            } else {
                                os_discount_coupon_name_tv.setText(feeOtherInfo.getCouponDesc() + "元");
                            }
                            break;
                        case 99:
                            if (TextUtils.isEmpty(feeOtherInfo.getCouponDesc())) {
                                os_discount_coupon_name_tv.setText("无描述");
                            } else {
                                os_discount_coupon_name_tv.setText(feeOtherInfo.getCouponDesc() + "元");
                            }
                            break;
                    }
                } else {
                    os_discount_coupon_name_tv.setText("无可用的优惠券");
                }
            }

            {
                //公里数及已用时间赋值
                OrderSettlementDetailBean.ChargingInfo feeInfo = settlementDetail.getChargingInfo();
                // A null charging section throws here and lands in the catch below.
                List<OrderSettlementDetailBean.ChargingInfo.ListItemBean> feeList = feeInfo.getPayList();
                if (feeList != null && feeList.size() > 0) {
                    // Old rows are cleared before re-adding so that rebinding does not duplicate
                    // them. An empty or null list skips this block, which keeps the previous rows.
                    os_fee_detail_lt.removeAllViews();
                    for (int i = 0; i < feeList.size(); i++) {
                        OrderSettlementDetailBean.ChargingInfo.ListItemBean listItemBean = feeList.get(i);
                        if (i == 0) {
                            addChargingItem(os_fee_detail_lt, listItemBean, true);
                        } else {
                            addChargingItem(os_fee_detail_lt, listItemBean, false);
                        }
                    }
                }
            }


            // The whole extra-fee section is hidden when there are no extra items.
            List<OrderSettlementDetailBean.ChargingInfo.ListItemBean> extraFees = settlementDetail.getChargingInfo().getExtraList();
            if (extraFees != null && extraFees.size() > 0) {
                os_extra_fee_lt.setVisibility(View.VISIBLE);
                os_extra_fee_detail_lt.removeAllViews();
                for (int i = 0; i < extraFees.size(); i++) {
                    OrderSettlementDetailBean.ChargingInfo.ListItemBean listItemBean = extraFees.get(i);
                    if (i == 0) {
                        addChargingItem(os_extra_fee_detail_lt, listItemBean, true);
                    } else {
                        addChargingItem(os_extra_fee_detail_lt, listItemBean, false);
                    }
                }
            } else {
                os_extra_fee_lt.setVisibility(View.GONE);
            }

            os_remaining_sum_tv.setText(settlementDetail.getBalance());

            // Data is now present, so the balance checkbox may be toggled.
            os_remaining_sum_check_cb.setClickable(true);
            // For example, with shouldFee "50" and other "20", the unchecked button reads 支付50元
            // and the checked one reads 支付20元. If other is "0", the checked button reads 余额支付.
            if (!os_remaining_sum_check_cb.isChecked()) {
                os_order_pay_tv.setText("支付" + settlementDetail.getShouldFee() + "元");
            } else {
                float remainingSum = Float.parseFloat(settlementDetail.getOther());
                if (remainingSum == 0) {//余额可抵扣
                    os_order_pay_tv.setText("余额支付");
                } else {
                    os_order_pay_tv.setText("支付" + settlementDetail.getOther() + "元");
                }
            }
        } catch (Exception e) {
            ToastUtil.getInstance().showToast("error");
        }
    }


    private void addChargingItem(LinearLayout chargingLay, OrderSettlementDetailBean.ChargingInfo.ListItemBean listItemBean, boolean isFirst) {
        // Null layouts or items are skipped without adding a row.
        if (chargingLay == null || listItemBean == null) return;
        addFeeRow(chargingLay, listItemBean.getKey(), listItemBean.getValue(), isFirst);
    }

    /**
     * The number of switch cases in addDjFeeRows; each value of i maps to one fixed fee row.
     */
    private final static int DJ_ROW_COUNT = 4;

    /**
     * Builds the rows in a fixed order: start fee, long-distance fee, time fee with total minutes,
     * mileage fee with total distance. The start-fee row carries the divider.
     */
    private void addDjFeeRows(LinearLayout parentLayout, OrderSettlementDetailDjBean settlementDjDetail) {
        if (parentLayout == null || settlementDjDetail == null) return;
        for (int i = 0; i < DJ_ROW_COUNT; i++) {
            switch (i) {
                case 0:
                    addFeeRow(parentLayout, "起步价", settlementDjDetail.getFee_start() + "元", true);
                    break;
                case 1:
                    // The long-distance row is left out when the fee is zero, e.g. "0.0". A null
                    // value throws, and bindDjDetail's catch handles it.
                    float feeLong = Float.parseFloat(settlementDjDetail.getFee_long());
                    if (feeLong != 0) {
                        addFeeRow(parentLayout, "长途费", settlementDjDetail.getFee_long() + "元", false);
                    }
                    break;
                case 2:
                    addFeeRow(parentLayout, "时长费（总时长：" + settlementDjDetail.getMinutes() + "分钟）",
                            settlementDjDetail.getFee_time() + "元", false);
                    break;
                case 3:
                    addFeeRow(parentLayout, "里程费（总里程：" + settlementDjDetail.getMileage() + "公里）",
                            settlementDjDetail.getFee_km() + "元", false);
                    break;
            }
        }
    }

    /**
     * Inflates one name/value row and appends it. The divider is visible only when isFirst is
     * true.
     */
    private void addFeeRow(LinearLayout chargingLay, String key, String value, boolean isFirst) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.order_settlement_list_item_layout, null);
        lineView = view.findViewById(R.id.os_li_line);
        feeNameView = (TextView) view.findViewById(R.id.os_li_name_tv);
        feeValueView = (TextView) view.findViewById(R.id.os_li_value_tv);
        if (isFirst) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
        feeNameView.setText(key);
        feeValueView.setText(value);
        chargingLay.addView(view);
    }

    /**
     * 直接支付
     */
    private void showPaymentDialog() {
        double money = 0.0;
        switch (orderType) {
            case 0:
                if (settlementDetail != null) {
                    if (!os_remaining_sum_check_cb.isChecked()) {//未选中余额抵扣，支付应付款
                        money = Double.parseDouble(settlementDetail.getShouldFee());
                    } else {
                        money = Double.parseDouble(settlementDetail.getOther());//使用余额抵扣支付后剩余
                    }
                }
                break;

            case 1:
                if (settlementDjDetail != null) {
                    money = Double.parseDouble(settlementDjDetail.getResultPrice());
                }
                break;
        }

        PayTypeDialog payTypeDialog = PayTypeDialog.newInstance(money, "1");
        payTypeDialog.setListener(this);
        payTypeDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 572 leads to pay type 2 and 883 to pay type 1. Any other type pays nothing, but the dialog
     * is still dismissed.
     */
    @Override
    public void onPayClick(DialogFragment dialog, int type) {
        switch (type) {
            case 572:
                startPaymentByType(2);
                break;

            case 883:
                startPaymentByType(1);
                break;

        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Type 0 hands everything to payTourOrder, including the coupon ("-1" becomes "0") and the
     * balance flag from the checkbox (1 or 0). Pay type 0 comes from the pay button when the
     * balance covers the total. Type 1 maps pay type 1 to request 4 and pay type 2 to request 3;
     * pay type 0 is not reached for it, because its balance path calls requestPayment(2) directly.
     */
    private void startPaymentByType(int type) {
        switch (orderType) {
            case 0:
                int useRemaining = os_remaining_sum_check_cb.isChecked() ? 1 : 0;
                //couponId: 优惠券id
                if ("-1".equals(couponId)) {
                    OlaPayUtil.payTourOrder(this, TAG, orderId, "0", "0", useRemaining, type, SessionManager.getInstance().getRefreshToken(), this);
                } else {
                    OlaPayUtil.payTourOrder(this, TAG, orderId, couponId, "0", useRemaining, type, SessionManager.getInstance().getRefreshToken(), this);
                }
                break;

            case 1:
                switch (type) {
                    case 1:
                        requestPayment(4, couponGuid, couponMoney);
                        break;

                    case 2:
                        requestPayment(3, couponGuid, couponMoney);
                        break;
                }
                break;
        }
    }


    /**
     * The type codes used in this file are 1 for recalculation, 2 for balance payment, and 3 or 4
     * to start an external payment with the returned detail. Each successful reply is cached and
     * rebound first, whatever its type.
     */
    private void requestPayment(int type, String couponGuid, String couponMoney) {
        showLoadingProgress(false);
        payHttp = new OlaHttp.HttpBuilder()
                .url("https://api.carshare.example/app/service.json")
                .addPostParams("cmd", CMD_SETTLEMENT + "")
                .addPostParams("leaseNum", orderId)
                .addPostParams("type", type)
                .addPostParams("couponNum", couponGuid)
                .addPostParams("couponMoney", couponMoney)
                .build();
        payHttp.execute(new CallBack() {
            @Override
            public void onSuccess(String data, String message) {
                OrderSettlementActivity.this.dismissLoadingProgress();
                // An empty reply or a null parsed bean does nothing beyond dismissing the
                // progress.
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    OrderSettlementDetailDjBean orderSettlementDetailDjBean = gson.fromJson(data, OrderSettlementDetailDjBean.class);
                    if (orderSettlementDetailDjBean != null) {
                        settlementDjDetail = orderSettlementDetailDjBean;
                        bindDjDetail();
                        // Type 1 stops after rebinding.
                        switch (type) {
                            case 2:
                                OrderSettlementActivity.this.onPaySuccess();
                                break;
                            case 3:
                                OlaPayUtil.payDjOrder(OrderSettlementActivity.this, orderSettlementDetailDjBean, type, OrderSettlementActivity.this);
                                break;
                            case 4:
                                OlaPayUtil.payDjOrder(OrderSettlementActivity.this, orderSettlementDetailDjBean, type, OrderSettlementActivity.this);
                                break;
                        }

                    }
                }
            }

            @Override
            public void onFailed(String errorMsg, int code) {
                OrderSettlementActivity.this.dismissLoadingProgress();
                OrderSettlementActivity.this.showToast(errorMsg + "");

                // Only a failed balance payment (type 2) is reported as a payment failure. Other
                // types just show the message.
                switch (type) {
                    case 2:
                        OrderSettlementActivity.this.onPayFailed();
                        break;
                }
            }
        });
    }


    /**
     * An inner class, so it reaches the activity's fields directly and stores type 0 replies in
     * settlementDetail.
     */
    private class SettlementCallback extends ApiCallback<OrderSettlementActivity> {

        public SettlementCallback(OrderSettlementActivity activity) {
            super(activity);
        }

        @Override
        public void onTourCharging(OrderSettlementDetailBean detailBean) {
            OrderSettlementActivity.this.dismissLoadingProgress();
            // A null reply is ignored apart from dismissing the progress.
            if (detailBean != null) {
                settlementDetail = detailBean;
                bindSettlementDetail();
            }
        }

        @Override
        public void onTourChargingFailed(int code, String message, String action) {
            OrderSettlementActivity.this.showToast(message + "");
            OrderSettlementActivity.this.dismissLoadingProgress();
        }

    }

    /**
     * Any exception is caught with an "error" toast, the same as in bindSettlementDetail.
     */
    private void bindDjDetail() {
        if (settlementDjDetail == null) return;
        try {
            // A cancellation fee switches to a cancel-only layout. "0" is rejected by the string
            // check and "0.00" by the parse, so both keep the normal layout, while "15" shows the
            // cancellation section.
            if (!"0".equals(settlementDjDetail.getFee_cancel()) && settlementDjDetail.getFee_cancel() != null && Float.parseFloat(settlementDjDetail.getFee_cancel()) != 0) {//取消费
                os_cancel_fee_lt.setVisibility(View.VISIBLE);
                os_cost_fee_lt.setVisibility(View.GONE);
                os_extra_fee_lt.setVisibility(View.GONE);
                os_discount_lt.setVisibility(View.GONE);
                os_charging_standard_lt.setVisibility(View.GONE);
                os_cancel_fee_tv.setText(settlementDjDetail.getFee_cancel() + "元");
            } else {
                os_cancel_fee_lt.setVisibility(View.GONE);
                os_cost_fee_lt.setVisibility(View.VISIBLE);
                os_extra_fee_lt.setVisibility(View.GONE);
                os_discount_lt.setVisibility(View.VISIBLE);
                os_charging_standard_lt.setVisibility(View.VISIBLE);
            }
            // Set in both layouts, even though the cost section is hidden in cancellation mode.
            os_cost_fee_tv.setText(settlementDjDetail.getOrderPrice() + "元");

            //公里数及已用时间赋值
            os_fee_detail_lt.removeAllViews();

            addDjFeeRows(os_fee_detail_lt, settlementDjDetail);

            //优惠券栏赋值
            os_discount_coupon_name_tv.setText(settlementDjDetail.getReplaceMoney() + "");

            //余额栏赋值
            if (Double.parseDouble(settlementDjDetail.getResultPrice()) > accountBalance) {//应付款大于余额，即余额不足
                os_remaining_sum_tv.setVisibility(View.GONE);
                os_remaining_left_tv.setText("余额不足");
                os_remaining_sum_check_cb.setOnCheckedChangeListener(null);//去掉CheckedListener
                os_remaining_sum_check_cb.setChecked(false);//不选中
                os_remaining_sum_check_cb.setClickable(false);
            } else {//余额足够
                os_remaining_sum_check_cb.setOnCheckedChangeListener(checkedChangeListener);
                os_remaining_sum_check_cb.setClickable(true);
                os_remaining_sum_tv.setVisibility(View.VISIBLE);
                os_remaining_left_tv.setText("余额支付");
                // Shows the double as concatenated, e.g. "50.0元".
                os_remaining_sum_tv.setText(accountBalance + "元");
            }
        } catch (Exception e) {
            ToastUtil.getInstance().showToast("error");
        }
    }

    /**
     * Created by loadUsableCoupons. onCreate then uses it to send the request.
     */
    private CouponCanUseHttp usableCouponHttp;
    /**
     * Starts empty. onActivityResult uses its size when the coupon choice is cleared.
     */
    private ArrayList<CouponItem> usableCoupons = new ArrayList<>();

    /**
     * Only attaches the callback. A failure is ignored, which leaves the label as bound so far.
     */
    private void loadUsableCoupons() {
        usableCouponHttp = new CouponCanUseHttp();
        usableCouponHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object data, String message) {
                handleUsableCoupons((String) data, message);
            }

            @Override
            public void onFailure(String error, int code) {

            }

            public void handleUsableCoupons(String jsonResponse, String message) {
                LogUtil.e("可使用的优惠券", jsonResponse);
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // A reply without a "list" field throws JSONException and is caught, which
                    // keeps the previous list and label. A null parse result becomes an empty
                    // list, so the size checks below are safe.
                    usableCoupons = (ArrayList<CouponItem>) JSON.parseArray(jsonObject.getString("list"), CouponItem.class);
                    if (usableCoupons == null) {
                        usableCoupons = new ArrayList<>();
                    }
                    if (usableCoupons.size() == 0) {
                        os_discount_coupon_name_tv.setText("无可用优惠券");
                    } else {
                        os_discount_coupon_name_tv.setText("共" + usableCoupons.size() + "张优惠券可用");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * "0" means no coupon. Both values go with every type 1 request.
     */
    private String couponGuid = "0";
    private String couponMoney = "0";

    /**
     * A result of RESULT_OK with data adopts the returned coupon. RESULT_OK with no data clears it
     * back to "0" and shows the usable count again. Both recalculate with request type 1. Any
     * other result code or request code leaves coupon state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_COUPON) {
            if (data != null) {
                CouponItem couponItem = (CouponItem) data.getSerializableExtra("couponBean");
                couponGuid = couponItem.getGuid();
                couponMoney = couponItem.getDiscountorreductionvalue() + "";
                os_discount_coupon_name_tv.setText(couponItem.getName());
                // For example, a value of 5.1234 rounds to 5.123 and shows "-¥5.123元". The request
                // below triggers bindDjDetail, which then replaces this label.
                os_discount_coupon_name_tv.setText("-\u00A5" + roundToThousandth(Double.parseDouble(couponItem.getDiscountorreductionvalue() + "")) + "元");
                requestPayment(1, couponGuid, couponMoney);
            } else {
                couponGuid = "0";
                couponMoney = "0";
                os_discount_coupon_name_tv.setText("共" + usableCoupons.size() + "张优惠券可用");
                requestPayment(1, couponGuid, couponMoney);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rounds half up to three decimals. For example, 2.3456 becomes 2345.6, then Math.round gives
     * 2346, which is 2.346.
     */
    private double roundToThousandth(double iten) {
        return (Math.round(iten * 1000)) / 1000.0;
    }

    /**
     * A null selection means the coupon was cleared and stores "-1". Only type 0 re-settles here;
     * type 1 picks coupons through onActivityResult.
     */
    @Override
    public void onCouponSelected(CouponSelectData selectData) {
        selectedCoupon = selectData;
        if (selectData != null) {
            couponId = selectData.getCouponId() + "";
        } else {
            couponId = "-1";
        }

        switch (orderType) {
            case 0:
                //点选优惠券后重新结算
                if ("-1".equals(couponId)) {
                    requestSettlement(1, "0");
                } else {
                    requestSettlement(1, couponId);
                }

                break;
        }
    }

}
