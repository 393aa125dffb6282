/*
 * Connects TopReserveFragment to its layout by finding four views by id and assigning them to the
 * fragment's fields, with three of them forwarding clicks to onViewClicked. The fragment's handler
 * decides per id what happens, so top_title clicks reach it even though its switch takes no action
 * for them. unbind may run only once; it nulls the target first, then the fields, then detaches
 * each listener.
 */
package com.ixtatix.trip.module.trip.fragment;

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

public class TopReserveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private TopReserveFragment target;

  private View viewBarLeftImg;

  private View viewTopTitle;

  /**
   * Kept so unbind can remove this view's listener.
   */
  private View viewCarCancelReserve;

  @UiThread
  public TopReserveFragment_ViewBinding(final TopReserveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, and castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.bar_left_img, "field 'mBarLeftImg' and method 'onViewClicked'");
    target.mBarLeftImg = Utils.castView(view, R.id.bar_left_img, "field 'mBarLeftImg'", ImageView.class);
    viewBarLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_title, "field 'mTopTitle' and method 'onViewClicked'");
    target.mTopTitle = Utils.castView(view, R.id.top_title, "field 'mTopTitle'", TextView.class);
    viewTopTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_cancel_reserve, "field 'mCarCancelReserve' and method 'onViewClicked'");
    target.mCarCancelReserve = Utils.castView(view, R.id.car_cancel_reserve, "field 'mCarCancelReserve'", TextView.class);
    viewCarCancelReserve = view;
    // This click starts the cancel-count lookup through onViewClicked; debouncing ignores a second
    // click before the main thread has handled the first, which limits duplicate lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootview'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopReserveFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLeftImg = null;
    target.mTopTitle = null;
    target.mCarCancelReserve = null;
    target.mRootview = null;

    // Listeners are detached after the fields, releasing the fragment reference captured by each
    // callback.
    viewBarLeftImg.setOnClickListener(null);
    viewBarLeftImg = null;
    viewTopTitle.setOnClickListener(null);
    viewTopTitle = null;
    viewCarCancelReserve.setOnClickListener(null);
    viewCarCancelReserve = null;
  }
}
