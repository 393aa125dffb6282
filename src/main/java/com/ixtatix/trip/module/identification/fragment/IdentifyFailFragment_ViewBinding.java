/*
 * Links IdentifyFailFragment's resubmit view to its onViewClicked method through a debouncing
 * click listener, and unbind detaches it again.
 */
package com.ixtatix.trip.module.identification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class IdentifyFailFragment_ViewBinding implements Unbinder {
  private IdentifyFailFragment target;

  private View resubmitView;

  @UiThread
  public IdentifyFailFragment_ViewBinding(final IdentifyFailFragment target, View source) {
    this.target = target;

    View view;
    // Binding throws at once if the layout lacks resubmit_tv.
    view = Utils.findRequiredView(source, R.id.resubmit_tv, "method 'onViewClicked'");
    resubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once per binding; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listener keeps a late click from reaching the fragment after its view is
    // destroyed.
    resubmitView.setOnClickListener(null);
    resubmitView = null;
  }
}
