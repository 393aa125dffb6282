/*
 * Binds and clears the list and tip views of CheckIllegalActivity. The views are looked up by id
 * either under the activity's decor view or under a given root, and each must exist as an
 * XRecyclerView and a CenterTextView respectively. unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.widget.CenterTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;

public class CheckIllegalActivity_ViewBinding implements Unbinder {
  private CheckIllegalActivity target;

  @UiThread
  public CheckIllegalActivity_ViewBinding(CheckIllegalActivity target) {
    // Delegates with the decor view as root, so it should be called only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckIllegalActivity_ViewBinding(CheckIllegalActivity target, View source) {
    this.target = target;

    target.mOrderXrv = Utils.findRequiredViewAsType(source, R.id.order_xrv, "field 'mOrderXrv'", XRecyclerView.class);
    target.mCheckIllegalTipCtv = Utils.findRequiredViewAsType(source, R.id.check_illegal_tip_ctv, "field 'mCheckIllegalTipCtv'", CenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckIllegalActivity target = this.target;
    // Guards against a second unbind, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderXrv = null;
    target.mCheckIllegalTipCtv = null;
  }
}
