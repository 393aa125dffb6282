/*
 * Connects OrderItemDetailActivity's package-visible view fields and click handler to its layout.
 * The constructor looks up each required TextView by id inside a source view, stores it in the
 * matching activity field, and attaches debouncing click listeners to the suggestion and complaint
 * views, both forwarding to onViewClicked. The two clickable views are kept so unbind can detach
 * their listeners. unbind clears the fields, and calling it a second time throws.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class OrderItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private OrderItemDetailActivity target;

  private View complaintView;

  private View suggestView;

  @UiThread
  public OrderItemDetailActivity_ViewBinding(OrderItemDetailActivity target) {
    // Searches the window's decor view, so it must be called after the content view is set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderItemDetailActivity_ViewBinding(final OrderItemDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the source view, naming the field in the
    // message, so a layout missing any of these ids fails at bind time rather than later.
    target.mTripNumberTv = Utils.findRequiredViewAsType(source, R.id.trip_number_tv, "field 'mTripNumberTv'", TextView.class);
    target.mTripTypeTv = Utils.findRequiredViewAsType(source, R.id.trip_type_tv, "field 'mTripTypeTv'", TextView.class);
    target.mTripMileageTv = Utils.findRequiredViewAsType(source, R.id.trip_mileage_tv, "field 'mTripMileageTv'", TextView.class);
    target.mTripTimeTv = Utils.findRequiredViewAsType(source, R.id.trip_time_tv, "field 'mTripTimeTv'", TextView.class);
    target.mTripCostTv = Utils.findRequiredViewAsType(source, R.id.trip_cost_tv, "field 'mTripCostTv'", TextView.class);
    target.mCarNumberplateTv = Utils.findRequiredViewAsType(source, R.id.car_numberplate_tv, "field 'mCarNumberplateTv'", TextView.class);
    target.mDeductPickupKmTv = Utils.findRequiredViewAsType(source, R.id.deduct_pickup_km_tv, "field 'mDeductPickupKmTv'", TextView.class);
    target.mFeePickupKmTv = Utils.findRequiredViewAsType(source, R.id.fee_pickup_km_tv, "field 'mFeePickupKmTv'", TextView.class);
    target.mPriceKmTv = Utils.findRequiredViewAsType(source, R.id.price_km_tv, "field 'mPriceKmTv'", TextView.class);
    target.mDeductPickupTimeTv = Utils.findRequiredViewAsType(source, R.id.deduct_pickup_time_tv, "field 'mDeductPickupTimeTv'", TextView.class);
    target.mFeePickupTimeTv = Utils.findRequiredViewAsType(source, R.id.fee_pickup_time_tv, "field 'mFeePickupTimeTv'", TextView.class);
    target.mPriceTimeTv = Utils.findRequiredViewAsType(source, R.id.price_time_tv, "field 'mPriceTimeTv'", TextView.class);
    target.mFeeKmTv = Utils.findRequiredViewAsType(source, R.id.fee_km_tv, "field 'mFeeKmTv'", TextView.class);
    target.mFeeTimeTv = Utils.findRequiredViewAsType(source, R.id.fee_time_tv, "field 'mFeeTimeTv'", TextView.class);
    target.mDeductKmTv = Utils.findRequiredViewAsType(source, R.id.deduct_km_tv, "field 'mDeductKmTv'", TextView.class);
    target.mDeductTimeTv = Utils.findRequiredViewAsType(source, R.id.deduct_time_tv, "field 'mDeductTimeTv'", TextView.class);
    target.mBasicGuaranteeServiceFeeTv = Utils.findRequiredViewAsType(source, R.id.basic_guarantee_service_fee_tv, "field 'mBasicGuaranteeServiceFeeTv'", TextView.class);
    // Both ids route to the same onViewClicked, which tells them apart by view id; the debouncing
    // listener suppresses rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.suggest_tv, "method 'onViewClicked'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_tv, "method 'onViewClicked'");
    complaintView = view;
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
    OrderItemDetailActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTripNumberTv = null;
    target.mTripTypeTv = null;
    target.mTripMileageTv = null;
    target.mTripTimeTv = null;
    target.mTripCostTv = null;
    target.mCarNumberplateTv = null;
    target.mDeductPickupKmTv = null;
    target.mFeePickupKmTv = null;
    target.mPriceKmTv = null;
    target.mDeductPickupTimeTv = null;
    target.mFeePickupTimeTv = null;
    target.mPriceTimeTv = null;
    target.mFeeKmTv = null;
    target.mFeeTimeTv = null;
    target.mDeductKmTv = null;
    target.mDeductTimeTv = null;
    target.mBasicGuaranteeServiceFeeTv = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity after unbind.
    suggestView.setOnClickListener(null);
    suggestView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
  }
}
