/*
 * Wires the complaint and suggestion views of a BottomViewHolder's item view so that a click on
 * either calls the holder's onItemClick, and undoes that wiring in unbind. The constructor looks
 * up both views, which must exist in the layout, and keeps them so unbind can clear their
 * listeners and drop the references.
 */
package com.ixtatix.trip.module.PersonalCenter.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

/**
 * Widget click 事件绑定
 */
public class HeaderBottomItemAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private HeaderBottomItemAdapter.BottomViewHolder target;

  private View complaintTv;

  private View suggestTv;

  @UiThread
  public HeaderBottomItemAdapter$BottomViewHolder_ViewBinding(final HeaderBottomItemAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.complaint_tv, "method 'onItemClick'");
    complaintTv = view;
    // The debouncing listener suppresses rapid repeated taps, so one burst of clicks reaches
    // onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest_tv, "method 'onItemClick'");
    suggestTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    complaintTv.setOnClickListener(null);
    complaintTv = null;
    suggestTv.setOnClickListener(null);
    suggestTv = null;
  }
}
