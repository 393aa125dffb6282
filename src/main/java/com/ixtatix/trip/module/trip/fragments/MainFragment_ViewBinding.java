/*
 * Binds MainFragment's two action buttons and price text to its fields and routes their clicks.
 * Both buttons go to onViewClicked(View), which switches on the id, while the price text goes to
 * the no-argument onViewClicked. unbind clears the three fields and their listeners, and it can
 * run only once.
 */
package com.ixtatix.trip.module.trip.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View fastUseCarView;

  private View sendCarView;

  private View pricePrincipleView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException at bind time, naming the
    // field and the method in the message.
    view = Utils.findRequiredView(source, R.id.fast_use_car, "field 'mFastUseCar' and method 'onViewClicked'");
    target.mFastUseCar = Utils.castView(view, R.id.fast_use_car, "field 'mFastUseCar'", Button.class);
    fastUseCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_car, "field 'mSendCar' and method 'onViewClicked'");
    target.mSendCar = Utils.castView(view, R.id.send_car, "field 'mSendCar'", Button.class);
    sendCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_principle, "field 'mPricePrinciple' and method 'onViewClicked'");
    target.mPricePrinciple = Utils.castView(view, R.id.price_principle, "field 'mPricePrinciple'", TextView.class);
    pricePrincipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the no-argument overload, so the click passes no view.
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

    target.mFastUseCar = null;
    target.mSendCar = null;
    target.mPricePrinciple = null;

    fastUseCarView.setOnClickListener(null);
    fastUseCarView = null;
    sendCarView.setOnClickListener(null);
    sendCarView = null;
    pricePrincipleView.setOnClickListener(null);
    pricePrincipleView = null;
  }
}
