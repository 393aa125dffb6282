/*
 * Connects CameraActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id, stores it in the matching field and sends clicks on both text views to
 * onViewClicked. unbind clears those fields and listeners, and it may run only once.
 */
package com.ixtatix.trip.module.identification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import android.support.zxing.ScannerView;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;
  /**
   * The clickable views are held here so unbind can remove their listeners.
   */
  private View flashLightView;
  private View searchCarView;

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.flash_light_tv, "field 'mFlashLightTv' and method 'onViewClicked'");
    target.mFlashLightTv = Utils.castView(view, R.id.flash_light_tv, "field 'mFlashLightTv'", TextView.class);
    flashLightView = view;
    // The debouncing listener drops taps that arrive too soon after the last one, which keeps a
    // double tap from starting two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_car_tv, "field 'mSearchCarTv' and method 'onViewClicked'");
    target.mSearchCarTv = Utils.castView(view, R.id.search_car_tv, "field 'mSearchCarTv'", TextView.class);
    searchCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The scanner view gets no click listener, so unbind only needs to clear its field.
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ScannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlashLightTv = null;
    target.mSearchCarTv = null;
    target.mScannerView = null;

    flashLightView.setOnClickListener(null);
    flashLightView = null;
    searchCarView.setOnClickListener(null);
    searchCarView = null;
  }
}
