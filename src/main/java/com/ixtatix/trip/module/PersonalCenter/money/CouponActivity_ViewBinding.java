/*
 * Assigns the coupon list, the use-rule text and the no-coupon text of the coupon screen to the
 * activity's fields, and nulls them on unbind; none of these views get click listeners here.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;
        // Must run before initCouponList, which uses mCouponXrv and mNoAvailableCouponTv; a
        // missing id or wrong view type throws IllegalStateException.
        target.mCouponXrv = Utils.findRequiredViewAsType(source, R.id.coupon_xrv, "field 'mCouponXrv'", XRecyclerView.class);
        target.mCouponUseRuleTv = Utils.findRequiredViewAsType(source, R.id.coupon_use_rule_tv, "field 'mCouponUseRuleTv'", TextView.class);
        target.mNoAvailableCouponTv = Utils.findRequiredViewAsType(source, R.id.no_available_coupon_tv, "field 'mNoAvailableCouponTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCouponXrv = null;
        target.mCouponUseRuleTv = null;
        target.mNoAvailableCouponTv = null;
    }
}
