/*
 * Binds the coupon list view of AvailableCouponActivity by id and clears it again on unbind, as
 * ButterKnife.bind and the returned Unbinder expect.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;

public class AvailableCouponActivity_ViewBinding implements Unbinder {
  private AvailableCouponActivity target;

  @UiThread
  public AvailableCouponActivity_ViewBinding(AvailableCouponActivity target) {
    // Without a source view, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvailableCouponActivity_ViewBinding(AvailableCouponActivity target, View source) {
    this.target = target;

    target.mCouponXrv = Utils.findRequiredViewAsType(source, R.id.coupon_xrv, "field 'mCouponXrv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableCouponActivity target = this.target;
    // A second unbind fails here, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponXrv = null;
  }
}
