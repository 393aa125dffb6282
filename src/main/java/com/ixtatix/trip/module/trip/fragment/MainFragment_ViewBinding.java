/*
 * Binds the single button field of MainFragment and routes its taps to the no-argument
 * onViewClicked; unbind clears the field and the listener, and throws if run twice.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Held separately so unbind can detach the listener after the fragment's field is nulled.
   */
  private View viewMainFragUse;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_main_frag_use, "field 'mBtMainFragUse' and method 'onViewClicked'");
    target.mBtMainFragUse = Utils.castView(view, R.id.bt_main_frag_use, "field 'mBtMainFragUse'", Button.class);
    viewMainFragUse = view;
    // Debounced so rapid repeated taps do not each start a recommendation request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtMainFragUse = null;

    viewMainFragUse.setOnClickListener(null);
    viewMainFragUse = null;
  }
}
