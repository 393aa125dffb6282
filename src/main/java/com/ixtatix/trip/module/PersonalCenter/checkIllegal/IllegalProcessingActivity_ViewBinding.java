/*
 * Binds the WebView field of IllegalProcessingActivity from the activity's decor view or from a
 * given root, and requires a WebView with that id. unbind clears the field once, and a second
 * unbind throws IllegalStateException.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class IllegalProcessingActivity_ViewBinding implements Unbinder {
  private IllegalProcessingActivity target;

  @UiThread
  public IllegalProcessingActivity_ViewBinding(IllegalProcessingActivity target) {
    // Using the decor view as root means the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IllegalProcessingActivity_ViewBinding(IllegalProcessingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a WebView.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.illegal_processing_web, "field 'mWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IllegalProcessingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
  }
}
