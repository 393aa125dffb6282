/*
 * Looks up five views of TopMainFragment's layout by id from the given root view and stores each
 * in the fragment's matching field. Clicks on four of them go to the fragment's single
 * onViewClicked handler, which tells them apart by view id. The constructor must run before the
 * fragment touches those fields. unbind reverses it once, clearing the fields and the click
 * listeners, and throws if called again.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class TopMainFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its null value is what marks the bindings as cleared.
   */
  private TopMainFragment target;

  /**
   * Each clickable view is also kept here so unbind can detach its listener after the fragment's
   * fields are cleared.
   */
  private View viewBarLeftImg;

  private View viewTopTip;

  private View viewMapScan;

  private View viewLeftLl;

  @UiThread
  public TopMainFragment_ViewBinding(final TopMainFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing from the layout; the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.bar_left_img, "field 'mBarLeftImg' and method 'onViewClicked'");
    target.mBarLeftImg = Utils.castView(view, R.id.bar_left_img, "field 'mBarLeftImg'", ImageView.class);
    viewBarLeftImg = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has processed the current one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_tip, "field 'mTopTip' and method 'onViewClicked'");
    target.mTopTip = Utils.castView(view, R.id.top_tip, "field 'mTopTip'", TextView.class);
    viewTopTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_scan, "field 'mMapScan' and method 'onViewClicked'");
    target.mMapScan = Utils.castView(view, R.id.map_scan, "field 'mMapScan'", ImageView.class);
    viewMapScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The card root gets no listener, so it is found and cast in one step.
    target.mRootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootview'", CardView.class);
    view = Utils.findRequiredView(source, R.id.left_ll, "field 'mLeftLl' and method 'onViewClicked'");
    target.mLeftLl = Utils.castView(view, R.id.left_ll, "field 'mLeftLl'", LinearLayout.class);
    viewLeftLl = view;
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
    // Clearing target first makes a second unbind throw rather than touch views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLeftImg = null;
    target.mTopTip = null;
    target.mMapScan = null;
    target.mRootview = null;
    target.mLeftLl = null;

    // Removing each listener drops the anonymous class that captured the fragment, so the views no
    // longer keep it reachable.
    viewBarLeftImg.setOnClickListener(null);
    viewBarLeftImg = null;
    viewTopTip.setOnClickListener(null);
    viewTopTip = null;
    viewMapScan.setOnClickListener(null);
    viewMapScan = null;
    viewLeftLl.setOnClickListener(null);
    viewLeftLl = null;
  }
}
