/*
 * Binds SafeguardRechargingFragment's two text views from the source view to its fields, and nulls
 * them again on unbind. Unbind may be called only once, after construction.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class SafeguardRechargingFragment_ViewBinding implements Unbinder {
  private SafeguardRechargingFragment target;

  @UiThread
  public SafeguardRechargingFragment_ViewBinding(SafeguardRechargingFragment target, View source) {
    this.target = target;

    target.mSafeguardTv = Utils.findRequiredViewAsType(source, R.id.safeguard_tv, "field 'mSafeguardTv'", TextView.class);
    target.mSafeguardNumberTv = Utils.findRequiredViewAsType(source, R.id.safeguard_number_tv, "field 'mSafeguardNumberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeguardRechargingFragment target = this.target;
    // A second unbind finds target already null and fails here rather than touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSafeguardTv = null;
    target.mSafeguardNumberTv = null;
  }
}
