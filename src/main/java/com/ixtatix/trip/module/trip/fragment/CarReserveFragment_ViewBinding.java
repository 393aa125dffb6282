/*
 * Binds the annotated fields of CarReserveFragment to views in the inflated layout and routes the
 * two button taps to onViewClicked. The constructor does the lookups and sets the listeners.
 * unbind reverses this by nulling each field and removing both listeners, and it may run only
 * once. The fragment gets an instance through ButterKnife.bind in onCreateView and calls unbind
 * from onDestroyView.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import com.ixtatix.trip.views.ElectricityView;

public class CarReserveFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind is detected.
   */
  private CarReserveFragment target;

  /**
   * Kept so unbind can remove the listener even after the fragment's own field is nulled.
   */
  private View viewReserveWhistle;

  private View viewReserveOpenCar;

  @UiThread
  public CarReserveFragment_ViewBinding(final CarReserveFragment target, View source) {
    this.target = target;

    View view;
    // The whistle and open-car views are first looked up as plain views, so the same view can
    // receive both the field assignment and a click listener. The description string goes into the
    // exception ButterKnife throws when the id is missing.
    view = Utils.findRequiredView(source, R.id.reserve_whistle, "field 'mReserveWhistle' and method 'onViewClicked'");
    target.mReserveWhistle = Utils.castView(view, R.id.reserve_whistle, "field 'mReserveWhistle'", LinearLayout.class);
    viewReserveWhistle = view;
    // The debouncing listener suppresses rapid repeated taps, on top of the fragment's own
    // fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.reserve_open_car, "field 'mReserveOpenCar' and method 'onViewClicked'");
    target.mReserveOpenCar = Utils.castView(view, R.id.reserve_open_car, "field 'mReserveOpenCar'", LinearLayout.class);
    viewReserveOpenCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining fields have no click handling, so each is found and cast in one step; a
    // missing id or a wrong type fails here, at bind time.
    target.mIvCarElectric = Utils.findRequiredViewAsType(source, R.id.iv_car_electric, "field 'mIvCarElectric'", ImageView.class);
    target.mPbElectricProgress = Utils.findRequiredViewAsType(source, R.id.pb_electric_progress, "field 'mPbElectricProgress'", ProgressBar.class);
    target.mElectricLayout = Utils.findRequiredViewAsType(source, R.id.electric_layout, "field 'mElectricLayout'", LinearLayout.class);
    target.mCarPlatenumber = Utils.findRequiredViewAsType(source, R.id.car_platenumber, "field 'mCarPlatenumber'", TextView.class);
    target.mCarSeatNumber = Utils.findRequiredViewAsType(source, R.id.car_seat_number, "field 'mCarSeatNumber'", TextView.class);
    target.mCarType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'mCarType'", TextView.class);
    target.mCarInfoLayout2 = Utils.findRequiredViewAsType(source, R.id.car_info_layout_2, "field 'mCarInfoLayout2'", LinearLayout.class);
    target.mCarAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'mCarAddress'", TextView.class);
    target.mCarLogo = Utils.findRequiredViewAsType(source, R.id.car_logo, "field 'mCarLogo'", ImageView.class);
    target.mMaintainKm = Utils.findRequiredViewAsType(source, R.id.maintain_km, "field 'mMaintainKm'", TextView.class);
    target.price_text = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'price_text'", TextView.class);
    target.myProgress = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'myProgress'", ElectricityView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarReserveFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReserveWhistle = null;
    target.mReserveOpenCar = null;
    target.mIvCarElectric = null;
    target.mPbElectricProgress = null;
    target.mElectricLayout = null;
    target.mCarPlatenumber = null;
    target.mCarSeatNumber = null;
    target.mCarType = null;
    target.mCarInfoLayout2 = null;
    target.mCarAddress = null;
    target.mCarLogo = null;
    target.mMaintainKm = null;
    target.price_text = null;
    target.myProgress = null;

    // The listeners are removed so the views no longer hold the fragment through the anonymous
    // listeners.
    viewReserveWhistle.setOnClickListener(null);
    viewReserveWhistle = null;
    viewReserveOpenCar.setOnClickListener(null);
    viewReserveOpenCar = null;
  }
}
