/*
 * Connects AgreementActivity to its WebView through ButterKnife. A constructor looks up
 * R.id.agreement_wv under the given root view and stores it in mAgreementWv, and unbind clears
 * that field again. Because unbind drops the stored target, a second call throws.
 */
package com.ixtatix.trip.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // The one-argument form uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not a
    // WebView.
    target.mAgreementWv = Utils.findRequiredViewAsType(source, R.id.agreement_wv, "field 'mAgreementWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgreementWv = null;
  }
}
