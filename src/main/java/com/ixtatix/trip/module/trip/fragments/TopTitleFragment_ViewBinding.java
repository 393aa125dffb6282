/*
 * Routes clicks on the base_image_left view to TopTitleFragment.onViewClicked and removes that
 * listener in unbind; it sets no fields on the fragment.
 */
package com.ixtatix.trip.module.trip.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class TopTitleFragment_ViewBinding implements Unbinder {
  private TopTitleFragment target;

  /**
   * Held so unbind can detach the listener, which captures the fragment.
   */
  private View baseImageLeftView;

  @UiThread
  public TopTitleFragment_ViewBinding(final TopTitleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_image_left, "method 'onViewClicked'");
    baseImageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of touching the
    // cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    baseImageLeftView.setOnClickListener(null);
    baseImageLeftView = null;
  }
}
