/*
 * Binds the single WebView of WaitPayHelpActivity into its field and clears the field again on
 * unbind.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class WaitPayHelpActivity_ViewBinding implements Unbinder {
  private WaitPayHelpActivity target;

  @UiThread
  public WaitPayHelpActivity_ViewBinding(WaitPayHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitPayHelpActivity_ViewBinding(WaitPayHelpActivity target, View source) {
    this.target = target;

    // Throws if the layout has no WebView with this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayHelpActivity target = this.target;
    // A second unbind throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the field so the activity no longer refers to the view after unbinding.
    target.webView = null;
  }
}
