/*
 * Wires BalanceFragment's annotated fields and its click handler to views inside the inflated
 * layout, and undoes that on unbind. The constructor finds each view by id and throws if one is
 * absent or of the wrong type. It sends clicks on refund_tv and recharge_btn to onViewClicked.
 * Unbind nulls every field and listener, so the view tree no longer reaches the fragment.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class BalanceFragment_ViewBinding implements Unbinder {
    private BalanceFragment target;

    /**
     * Kept only so unbind can detach the click listeners. recharge_btn has no field in the
     * fragment, so this is its only reference.
     */
    private View rechargeBtnView;
    private View refundTvView;

    @UiThread
    public BalanceFragment_ViewBinding(final BalanceFragment target, View source) {
        this.target = target;

        View view;
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
        target.mGiveMoney = Utils.findRequiredViewAsType(source, R.id.give_money, "field 'mGiveMoney'", TextView.class);
        target.mGiveTime = Utils.findRequiredViewAsType(source, R.id.give_time, "field 'mGiveTime'", TextView.class);
        target.mGiveKm = Utils.findRequiredViewAsType(source, R.id.give_km, "field 'mGiveKm'", TextView.class);
        // refund_tv is both a field and a click target, so it is looked up once as a View, then
        // cast for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.refund_tv, "field 'mRefundTv' and method 'onViewClicked'");
        target.mRefundTv = Utils.castView(view, R.id.refund_tv, "field 'mRefundTv'", TextView.class);
        refundTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_btn, "method 'onViewClicked'");
        rechargeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceFragment target = this.target;
        // target is nulled before anything else, so a second unbind call fails here instead of
        // repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBalanceTv = null;
        target.mGiveMoney = null;
        target.mGiveTime = null;
        target.mGiveKm = null;
        target.mRefundTv = null;

        refundTvView.setOnClickListener(null);
        refundTvView = null;
        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;
    }
}
