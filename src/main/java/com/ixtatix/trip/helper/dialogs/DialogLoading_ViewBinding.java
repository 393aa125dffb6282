/*
 * Binds DialogLoading's progress bar and text view for ButterKnife, looking them up under the
 * window's decor view or a given source. It fails if either view is absent or has another type.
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

public class DialogLoading_ViewBinding implements Unbinder {
  private DialogLoading target;

  @UiThread
  public DialogLoading_ViewBinding(DialogLoading target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogLoading_ViewBinding(DialogLoading target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'mLoadingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogLoading target = this.target;
    // A second unbind throws here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mLoadingTv = null;
  }
}
