/*
 * Binds the coupon screen's RecyclerView, SmartRefreshLayout and exchange button, routing button
 * clicks to the activity's no-argument onViewClicked. unbind clears the three fields and the
 * button's listener, and throws if called twice.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCouponActivity_ViewBinding implements Unbinder {
    private NewCouponActivity target;
    /**
     * Only the exchange button needs a kept reference, since it is the one view here with a
     * listener to remove.
     */
    private View viewExchange;

    @UiThread
    public NewCouponActivity_ViewBinding(NewCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewCouponActivity_ViewBinding(final NewCouponActivity target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
        // type, so the layout must contain all three views.
        target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_Recycler, "field 'couponRecycler'", RecyclerView.class);
        target.couponSmart = Utils.findRequiredViewAsType(source, R.id.coupon_Smart, "field 'couponSmart'", SmartRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onViewClicked'");
        target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", TextView.class);
        this.viewExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Clicks are debounced, and the handler receives no view, so it cannot tell which
                // view was tapped.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCouponActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.couponRecycler = null;
        target.couponSmart = null;
        target.exchange = null;
        this.viewExchange.setOnClickListener(null);
        this.viewExchange = null;
    }
}
