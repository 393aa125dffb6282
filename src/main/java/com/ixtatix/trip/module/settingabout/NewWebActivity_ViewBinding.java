/*
 * Binds NewWebActivity's single web view field, searching the window decor view unless another
 * root is given, and clears that field on unbind. A missing or mistyped view makes the constructor
 * throw, and a second unbind throws IllegalStateException.
 */
package com.ixtatix.trip.module.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class NewWebActivity_ViewBinding implements Unbinder {
  private NewWebActivity target;

  @UiThread
  public NewWebActivity_ViewBinding(NewWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWebActivity_ViewBinding(NewWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
