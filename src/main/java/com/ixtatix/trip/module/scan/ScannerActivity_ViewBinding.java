/*
 * Connects ScannerActivity's three view fields to their views and routes clicks on the flash and
 * search text views to onViewClicked. The single-argument constructor searches the activity's
 * window decor view, and any missing or wrongly typed view makes construction fail. unbind nulls
 * the fields, removes both click listeners, and throws if it is called twice.
 */
package com.ixtatix.trip.module.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.zxing.ScannerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View flashLightView;

  private View searchCarView;

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first because the same reference is needed both for the field
    // cast and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.flash_light_tv, "field 'mFlashLightTv' and method 'onViewClicked'");
    target.mFlashLightTv = Utils.castView(view, R.id.flash_light_tv, "field 'mFlashLightTv'", TextView.class);
    flashLightView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so the flash is not flipped
    // twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_car_tv, "field 'mSearchCarTv' and method 'onViewClicked'");
    target.mSearchCarTv = Utils.castView(view, R.id.search_car_tv, "field 'mSearchCarTv'", TextView.class);
    searchCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ScannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlashLightTv = null;
    target.mSearchCarTv = null;
    target.mScannerView = null;

    // Clearing the listeners stops the views from calling back into an activity that has been
    // unbound.
    flashLightView.setOnClickListener(null);
    flashLightView = null;
    searchCarView.setOnClickListener(null);
    searchCarView = null;
  }
}
