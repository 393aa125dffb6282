/*
 * Binds RefundingFragment's refund flag image and two tip text views from the given source view to
 * its fields, and clears those fields on unbind. The constructor must run before unbind, and
 * unbind works only once: a second call finds target null and throws IllegalStateException.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class RefundingFragment_ViewBinding implements Unbinder {
  private RefundingFragment target;

  @UiThread
  public RefundingFragment_ViewBinding(RefundingFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class; the
    // quoted text names the field in that error.
    target.mRefundFlagIv = Utils.findRequiredViewAsType(source, R.id.refund_flag_iv, "field 'mRefundFlagIv'", ImageView.class);
    target.mRefundTip1Tv = Utils.findRequiredViewAsType(source, R.id.refund_tip1_tv, "field 'mRefundTip1Tv'", TextView.class);
    target.mRefundTip2Tv = Utils.findRequiredViewAsType(source, R.id.refund_tip2_tv, "field 'mRefundTip2Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefundFlagIv = null;
    target.mRefundTip1Tv = null;
    target.mRefundTip2Tv = null;
  }
}
