/*
 * Connects InvoiceSuccessActivity to its layout. The constructor finds the I_Know view, stores it
 * in the IKnow field and gives it a debouncing click listener that calls onViewClicked. unbind
 * later clears both the field and the listener. The one-argument constructor searches the window's
 * decor view, so it needs the content view to be set already.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class InvoiceSuccessActivity_ViewBinding implements Unbinder {
  private InvoiceSuccessActivity target;

  private View viewIKnow;

  @UiThread
  public InvoiceSuccessActivity_ViewBinding(InvoiceSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceSuccessActivity_ViewBinding(final InvoiceSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.I_Know, "field 'IKnow' and method 'onViewClicked'");
    target.IKnow = Utils.castView(view, R.id.I_Know, "field 'IKnow'", TextView.class);
    viewIKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceSuccessActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IKnow = null;

    viewIKnow.setOnClickListener(null);
    viewIKnow = null;
  }
}
