/*
 * Binds SystemDialog's progress bar and loading text for ButterKnife. SystemDialog binds with its
 * inflated view as the source, so the two-argument constructor applies; the one-argument form
 * searches the window's decor view instead.
 */
package com.ixtatix.trip.helper.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class SystemDialog_ViewBinding implements Unbinder {
  private SystemDialog target;

  @UiThread
  public SystemDialog_ViewBinding(SystemDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemDialog_ViewBinding(SystemDialog target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'mLoadingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemDialog target = this.target;
    // A second unbind throws here, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mLoadingTv = null;
  }
}
