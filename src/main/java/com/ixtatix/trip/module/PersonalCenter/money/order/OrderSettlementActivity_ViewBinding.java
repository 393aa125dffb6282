/*
 * Connects the order settlement layout to OrderSettlementActivity. The constructor finds each view
 * by id, stores it in the activity's fields, and routes taps on six views to the activity's single
 * onViewClicked handler. unbind then nulls those fields and detaches the listeners. It may run
 * only once, because a second call throws. The six private View fields keep the clickable views so
 * unbind can still reach them after the activity's own references are cleared.
 */
package com.ixtatix.trip.module.PersonalCenter.money.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class OrderSettlementActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which relies on it being null to detect a repeated
     * call.
     */
    private OrderSettlementActivity target;
    /**
     * Clickable views held only so unbind can remove their listeners; each is the same instance as
     * one target field set in the constructor.
     */
    private View costFeeMoreView;
    private View extraFeeMoreView;
    private View activitiesView;
    private View discountCouponView;
    private View chargingStandardView;
    private View orderPayView;

    @UiThread
    public OrderSettlementActivity_ViewBinding(OrderSettlementActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole activity
        // layout; the content view must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSettlementActivity_ViewBinding(final OrderSettlementActivity target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the quoted field if the id
        // is missing from source or, for the typed variants, has another class, so a layout that
        // drops one of these ids fails at bind time rather than later.
        target.os_cost_fee_lt = Utils.findRequiredViewAsType(source, R.id.os_cost_fee_lt, "field 'os_cost_fee_lt'", ViewGroup.class);
        target.os_cost_fee_tv = Utils.findRequiredViewAsType(source, R.id.os_cost_fee_tv, "field 'os_cost_fee_tv'", TextView.class);
        // Clickable views are found untyped first so the same instance can be cast into the typed
        // field and also kept for unbind; the description names the method too, so a missing
        // view's error points at the click binding.
        View view = Utils.findRequiredView(source, R.id.os_cost_fee_more_iv, "field 'os_cost_fee_more_iv' and method 'onViewClicked'");
        target.os_cost_fee_more_iv = Utils.castView(view, R.id.os_cost_fee_more_iv, "field 'os_cost_fee_more_iv'", ImageView.class);
        this.costFeeMoreView = view;
        // DebouncingOnClickListener ignores a tap that arrives before an earlier debounced tap has
        // been handled, so a double tap does not call onViewClicked twice. All six listeners
        // forward to the same onViewClicked, which has to tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.os_fee_detail_lt = Utils.findRequiredViewAsType(source, R.id.os_fee_detail_lt, "field 'os_fee_detail_lt'", LinearLayout.class);

        target.os_extra_fee_lt = Utils.findRequiredViewAsType(source, R.id.os_extra_fee_lt, "field 'os_extra_fee_lt'", LinearLayout.class);
        target.os_extra_total_fee_tv = Utils.findRequiredViewAsType(source, R.id.os_extra_total_fee_tv, "field 'os_extra_total_fee_tv'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.os_extra_fee_more_iv, "field 'os_extra_fee_more_iv' and method 'onViewClicked'");
        target.os_extra_fee_more_iv = Utils.castView(view2, R.id.os_extra_fee_more_iv, "field 'os_extra_fee_more_iv'", ImageView.class);
        this.extraFeeMoreView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.os_extra_fee_detail_lt = Utils.findRequiredViewAsType(source, R.id.os_extra_fee_detail_lt, "field 'os_extra_fee_detail_lt'", LinearLayout.class);

        // The discount, activities and coupon rows are stored as plain View without a cast, so any
        // view class in the layout is accepted for them.
        target.os_discount_lt = Utils.findRequiredView(source, R.id.os_discount_lt, "field 'os_discount_lt'");
        View view3 = Utils.findRequiredView(source, R.id.os_activities_lt, "field 'os_activities_lt' and method 'onViewClicked'");
        target.os_activities_lt = view3;
        this.activitiesView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.os_activities_name_tv = Utils.findRequiredViewAsType(source, R.id.os_activities_name_tv, "field 'os_activities_name_tv'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.os_discount_coupon_lt, "field 'os_discount_coupon_lt' and method 'onViewClicked'");
        target.os_discount_coupon_lt = view4;
        this.discountCouponView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.os_discount_coupon_name_tv = Utils.findRequiredViewAsType(source, R.id.os_discount_coupon_name_tv, "field 'os_discount_coupon_name_tv'", TextView.class);

        target.os_charging_standard_lt = Utils.findRequiredViewAsType(source, R.id.os_charging_standard_lt, "field 'os_charging_standard_lt'", ViewGroup.class);
        View view5 = Utils.findRequiredView(source, R.id.os_charging_standard_tv, "field 'os_charging_standard_tv' and method 'onViewClicked'");
        target.os_charging_standard_tv = Utils.castView(view5, R.id.os_charging_standard_tv, "field 'os_charging_standard_tv'", TextView.class);
        this.chargingStandardView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The balance checkbox gets no click binding here.
        target.os_remaining_sum_check_cb = Utils.findRequiredViewAsType(source, R.id.os_remaining_sum_check_cb, "field 'os_remaining_sum_check_cb'", CheckBox.class);
        target.os_remaining_sum_tv = Utils.findRequiredViewAsType(source, R.id.os_remaining_sum_tv, "field 'os_remaining_sum_tv'", TextView.class);
        View view6 = Utils.findRequiredView(source, R.id.os_order_pay_tv, "field 'os_order_pay_tv' and method 'onViewClicked'");
        target.os_order_pay_tv = Utils.castView(view6, R.id.os_order_pay_tv, "field 'os_order_pay_tv'", TextView.class);
        this.orderPayView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        target.os_remaining_left_tv = Utils.findRequiredViewAsType(source, R.id.os_remaining_left_tv, "field 'os_remaining_left_tv'", TextView.class);
        target.os_remaining_right_tv = Utils.findRequiredViewAsType(source, R.id.os_remaining_right_tv, "field 'os_remaining_right_tv'", TextView.class);
        target.os_cancel_fee_lt = Utils.findRequiredViewAsType(source, R.id.os_cancel_fee_lt, "field 'os_cancel_fee_lt'", ViewGroup.class);
        target.os_cancel_fee_tv = Utils.findRequiredViewAsType(source, R.id.os_cancel_fee_tv, "field 'os_cancel_fee_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSettlementActivity target = this.target;
        // A repeated unbind lands here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the view tree be released while the activity object
        // lives on; activity code that reads these fields after unbind gets null.
        target.os_cost_fee_lt = null;
        target.os_cost_fee_tv = null;
        target.os_cost_fee_more_iv = null;
        target.os_fee_detail_lt = null;

        target.os_extra_fee_lt = null;
        target.os_extra_total_fee_tv = null;
        target.os_extra_fee_more_iv = null;
        target.os_extra_fee_detail_lt = null;

        
        target.os_discount_lt = null;
        target.os_activities_lt = null;
        target.os_activities_name_tv = null;
        target.os_discount_coupon_lt = null;
        target.os_discount_coupon_name_tv = null;

        target.os_charging_standard_lt = null;
        target.os_charging_standard_tv = null;

        target.os_remaining_sum_check_cb = null;
        target.os_remaining_sum_tv = null;
        target.os_order_pay_tv = null;
        
        target.os_remaining_left_tv = null;
        target.os_remaining_right_tv = null;
        target.os_cancel_fee_lt = null;
        target.os_cancel_fee_tv = null;
        
        // Listeners are removed through the saved views because the target fields are already null
        // at this point; this also drops each anonymous listener's reference to the activity.
        this.costFeeMoreView.setOnClickListener(null);
        this.costFeeMoreView = null;
        this.extraFeeMoreView.setOnClickListener(null);
        this.extraFeeMoreView = null;
        this.activitiesView.setOnClickListener(null);
        this.activitiesView = null;
        this.discountCouponView.setOnClickListener(null);
        this.discountCouponView = null;
        this.chargingStandardView.setOnClickListener(null);
        this.chargingStandardView = null;
        this.orderPayView.setOnClickListener(null);
        this.orderPayView = null;
    }
}
