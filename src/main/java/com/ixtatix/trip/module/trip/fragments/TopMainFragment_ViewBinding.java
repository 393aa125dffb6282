/*
 * Binds a TopMainFragment to its layout. The card root is stored in mRootview. The input, scan and
 * usage-info views are each stored in a field and also given a click listener that forwards to
 * onViewClicked. unbind nulls those four fields, detaches the three listeners and clears target,
 * and throws if called again.
 */
package com.ixtatix.trip.module.trip.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class TopMainFragment_ViewBinding implements Unbinder {
  private TopMainFragment target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners, which hold the
   * fragment through the captured target.
   */
  private View mapInputView;

  private View mapScanView;

  private View mapUseInfoView;

  @UiThread
  public TopMainFragment_ViewBinding(final TopMainFragment target, View source) {
    this.target = target;

    View view;
    target.mRootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootview'", CardView.class);
    // For a view that is both a field and a click source, findRequiredView fetches it once and
    // castView then checks its type. Either step throws when the layout does not match, and the
    // quoted text names the member in the error.
    view = Utils.findRequiredView(source, R.id.map_input, "field 'mMapInput' and method 'onViewClicked'");
    target.mMapInput = Utils.castView(view, R.id.map_input, "field 'mMapInput'", TextView.class);
    mapInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_scan, "field 'mMapScan' and method 'onViewClicked'");
    target.mMapScan = Utils.castView(view, R.id.map_scan, "field 'mMapScan'", ImageView.class);
    mapScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_useInfo, "field 'mMapUseInfo' and method 'onViewClicked'");
    target.mMapUseInfo = Utils.castView(view, R.id.map_useInfo, "field 'mMapUseInfo'", ImageView.class);
    mapUseInfoView = view;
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
    TopMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootview = null;
    target.mMapInput = null;
    target.mMapScan = null;
    target.mMapUseInfo = null;

    mapInputView.setOnClickListener(null);
    mapInputView = null;
    mapScanView.setOnClickListener(null);
    mapScanView = null;
    mapUseInfoView.setOnClickListener(null);
    mapUseInfoView = null;
  }
}
