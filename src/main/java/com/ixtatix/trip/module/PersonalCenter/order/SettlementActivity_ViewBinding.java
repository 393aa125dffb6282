/*
 * Connects SettlementActivity's annotated fields to views found by id in a source view, and routes
 * clicks on the five clickable views to onViewClicked. Every lookup is required, so a layout
 * missing any of these ids fails at bind time instead of leaving a null field. The clickable views
 * are also kept in fields of their own so that unbind can detach their listeners; unbind clears
 * every field and may run only once.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

/**
 * Instantiated when the activity calls ButterKnife.bind(this), which finds this class by its
 * _ViewBinding name.
 */
public class SettlementActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private SettlementActivity target;
    /**
     * Kept only so unbind can remove the click listener from each of these views.
     */
    private View balanceView;
    private View confirmView;
    private View wechatView;
    private View alipayView;
    private View couponView;

    @UiThread
    public SettlementActivity_ViewBinding(SettlementActivity target) {
        // Searches ids across the window's decor view, so setContentView must already have run, as
        // it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, cast to the field's type, then given a
        // listener.
        View view;
        // Throws if the id is absent or the view has another type; the string names the field in
        // that error message.
        target.mSettlementMoneyTv = Utils.findRequiredViewAsType(source, R.id.settlement_money_tv, "field 'mSettlementMoneyTv'", TextView.class);
        target.mCalculateMoneyTipTv = Utils.findRequiredViewAsType(source, R.id.calculate_money_tip_tv, "field 'mCalculateMoneyTipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.balance_tv, "field 'mBalanceTv' and method 'onViewClicked'");
        target.mBalanceTv = Utils.castView(view, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
        balanceView = view;
        // Filters rapid repeat clicks before forwarding, on top of the activity's own
        // isFastDoubleClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMoneyNotEnoughTv = Utils.findRequiredViewAsType(source, R.id.money_not_enough_tv, "field 'mMoneyNotEnoughTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_settlement_btn, "field 'mConfirmSettlementBtn' and method 'onViewClicked'");
        target.mConfirmSettlementBtn = Utils.castView(view, R.id.confirm_settlement_btn, "field 'mConfirmSettlementBtn'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_tv, "field 'mWechatTv' and method 'onViewClicked'");
        target.mWechatTv = Utils.castView(view, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alipay_tv, "field 'mAlipayTv' and method 'onViewClicked'");
        target.mAlipayTv = Utils.castView(view, R.id.alipay_tv, "field 'mAlipayTv'", TextView.class);
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBalanceSettlementRl = Utils.findRequiredViewAsType(source, R.id.balance_settlement_rl, "field 'mBalanceSettlementRl'", RelativeLayout.class);
        target.mSettlementTypeLl = Utils.findRequiredViewAsType(source, R.id.settlement_type_ll, "field 'mSettlementTypeLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.coupon_tv, "field 'mCouponTv' and method 'onViewClicked'");
        target.mCouponTv = Utils.castView(view, R.id.coupon_tv, "field 'mCouponTv'", TextView.class);
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mOrderMoneyTv = Utils.findRequiredViewAsType(source, R.id.order_money_tv, "field 'mOrderMoneyTv'", TextView.class);
        target.mGuaranteeFeeTv = Utils.findRequiredViewAsType(source, R.id.guarantee_fee_tv, "field 'mGuaranteeFeeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettlementActivity target = this.target;
        // A second call throws, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so it no longer holds these views.
        target.mSettlementMoneyTv = null;
        target.mCalculateMoneyTipTv = null;
        target.mBalanceTv = null;
        target.mMoneyNotEnoughTv = null;
        target.mConfirmSettlementBtn = null;
        target.mWechatTv = null;
        target.mAlipayTv = null;
        target.mBalanceSettlementRl = null;
        target.mSettlementTypeLl = null;
        target.mCouponTv = null;
        target.mOrderMoneyTv = null;
        target.mGuaranteeFeeTv = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbinding.
        balanceView.setOnClickListener(null);
        balanceView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        couponView.setOnClickListener(null);
        couponView = null;
    }
}
