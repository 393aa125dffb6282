/*
 * Binds NewUseCouponActivity's only view field, the coupon RecyclerView, to the layout and clears
 * it in unbind(); no click handlers are wired.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class NewUseCouponActivity_ViewBinding implements Unbinder {
  private NewUseCouponActivity target;

  @UiThread public NewUseCouponActivity_ViewBinding(NewUseCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public NewUseCouponActivity_ViewBinding(NewUseCouponActivity target, View source) {
    this.target = target;

    target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_Recycler,
        "field 'couponRecycler'", RecyclerView.class);
  }

  /**
   * Throws on a second call, since target is nulled on the first; nulling couponRecycler lets the
   * activity's view be released.
   */
  @Override @CallSuper public void unbind() {
    NewUseCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponRecycler = null;
  }
}
