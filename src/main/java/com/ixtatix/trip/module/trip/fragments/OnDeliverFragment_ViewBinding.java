/*
 * Connects an OnDeliverFragment to its inflated layout. The constructor looks up three text views
 * by ID and stores them in the fragment's fields, then routes clicks on the cancel and
 * service-phone views to the fragment's onViewClicked. unbind undoes every step and may run once
 * per instance, because a second call finds target already null and throws.
 */
package com.ixtatix.trip.module.trip.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class OnDeliverFragment_ViewBinding implements Unbinder {
  private OnDeliverFragment target;

  private View cancelDeliverCarView;

  /**
   * Both click views are kept so unbind can detach their listeners; each anonymous listener
   * captures the final target parameter and would keep the fragment reachable until removed.
   */
  private View servicePhoneNumberView;

  @UiThread
  public OnDeliverFragment_ViewBinding(final OnDeliverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing or the view is not a TextView; the
    // quoted text names the field in that error.
    target.mSendCarTimeTv = Utils.findRequiredViewAsType(source, R.id.send_car_time_tv, "field 'mSendCarTimeTv'", TextView.class);
    target.mServiceNameTv = Utils.findRequiredViewAsType(source, R.id.service_name_tv, "field 'mServiceNameTv'", TextView.class);
    target.mCarNumberplateTv = Utils.findRequiredViewAsType(source, R.id.car_numberplate_tv, "field 'mCarNumberplateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_deliver_car, "method 'onViewClicked'");
    cancelDeliverCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_phone_number_tv, "method 'onViewClicked'");
    servicePhoneNumberView = view;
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
    OnDeliverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendCarTimeTv = null;
    target.mServiceNameTv = null;
    target.mCarNumberplateTv = null;

    cancelDeliverCarView.setOnClickListener(null);
    cancelDeliverCarView = null;
    servicePhoneNumberView.setOnClickListener(null);
    servicePhoneNumberView = null;
  }
}
