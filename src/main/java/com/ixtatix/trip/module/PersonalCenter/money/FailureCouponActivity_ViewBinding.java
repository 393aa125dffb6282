/*
 * Binds FailureCouponActivity's recycler view and refresh layout by id and clears them in unbind.
 * The one-argument constructor, reached through ButterKnife.bind(activity), searches the window's
 * decor view.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FailureCouponActivity_ViewBinding implements Unbinder {
    private FailureCouponActivity target;

    @UiThread
    public FailureCouponActivity_ViewBinding(FailureCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FailureCouponActivity_ViewBinding(FailureCouponActivity target, View source) {
        this.target = target;

        // Both lookups throw if the layout lacks the id or the view is of another class; onCreate
        // relies on these fields being set right after binding.
        target.failureRecycler = Utils.findRequiredViewAsType(source, R.id.failure_recycler, "field 'failureRecycler'", RecyclerView.class);
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FailureCouponActivity target = this.target;
        // Only one unbind is allowed; after it, target is null and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.failureRecycler = null;
        target.smartrefreshlayout = null;
    }
}
