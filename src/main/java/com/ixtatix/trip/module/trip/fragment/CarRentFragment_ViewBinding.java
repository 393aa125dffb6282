/*
 * Binds every annotated view of the fragment by id into its fields and routes clicks on the
 * whistle, lock and unlock buttons to onViewClicked. unbind reverses this by nulling the fields
 * and removing the click listeners, and a second call throws. The constructor has to run before
 * any fragment code reads the view fields, and unbind has to run when the view is destroyed.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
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

public class CarRentFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to detect a second call.
   */
  private CarRentFragment target;

  /**
   * Button views are kept apart from the target's fields so that unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View viewRentWhistle;

  private View viewRentLockCar;

  private View viewRentUnlockCar;

  @UiThread
  public CarRentFragment_ViewBinding(final CarRentFragment target, View source) {
    this.target = target;

    View view;
    target.mShowTimeTv = Utils.findRequiredViewAsType(source, R.id.show_time_tv, "field 'mShowTimeTv'", TextView.class);
    target.mShowMileageTv = Utils.findRequiredViewAsType(source, R.id.show_mileage_tv, "field 'mShowMileageTv'", TextView.class);
    target.mShowMoneyTv = Utils.findRequiredViewAsType(source, R.id.show_money_tv, "field 'mShowMoneyTv'", TextView.class);
    target.mRentInfoLayout = Utils.findRequiredViewAsType(source, R.id.rent_info_layout, "field 'mRentInfoLayout'", CardView.class);
    target.mIvCarElectric = Utils.findRequiredViewAsType(source, R.id.iv_car_electric, "field 'mIvCarElectric'", ImageView.class);
    target.mPbElectricProgress = Utils.findRequiredViewAsType(source, R.id.pb_electric_progress, "field 'mPbElectricProgress'", ProgressBar.class);
    target.mElectricLayout = Utils.findRequiredViewAsType(source, R.id.electric_layout, "field 'mElectricLayout'", LinearLayout.class);
    target.mCarPlatenumber = Utils.findRequiredViewAsType(source, R.id.car_platenumber, "field 'mCarPlatenumber'", TextView.class);
    target.mCarSeatNumber = Utils.findRequiredViewAsType(source, R.id.car_seat_number, "field 'mCarSeatNumber'", TextView.class);
    target.mCarType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'mCarType'", TextView.class);
    target.mCarInfoLayout2 = Utils.findRequiredViewAsType(source, R.id.car_info_layout_2, "field 'mCarInfoLayout2'", LinearLayout.class);
    target.mCarAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'mCarAddress'", TextView.class);
    target.mCarLogo = Utils.findRequiredViewAsType(source, R.id.car_logo, "field 'mCarLogo'", ImageView.class);
    // For clickable views, the plain View is found first so it can be both cast into the field and
    // kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.rent_whistle, "field 'mRentWhistle' and method 'onViewClicked'");
    target.mRentWhistle = Utils.castView(view, R.id.rent_whistle, "field 'mRentWhistle'", LinearLayout.class);
    viewRentWhistle = view;
    // The debouncing listener drops a repeated click that arrives before the previous click has
    // been handled, so one tap sends at most one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_lock_car, "field 'mRentLockCar' and method 'onViewClicked'");
    target.mRentLockCar = Utils.castView(view, R.id.rent_lock_car, "field 'mRentLockCar'", LinearLayout.class);
    viewRentLockCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_unlock_car, "field 'mRentUnlockCar' and method 'onViewClicked'");
    target.mRentUnlockCar = Utils.castView(view, R.id.rent_unlock_car, "field 'mRentUnlockCar'", LinearLayout.class);
    viewRentUnlockCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMaintainKm = Utils.findRequiredViewAsType(source, R.id.maintain_km, "field 'mMaintainKm'", TextView.class);
    target.myProgress = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'myProgress'", ElectricityView.class);
    target.price_text = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'price_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target and clears the field before any nulling, so any later call hits the
    // exception.
    CarRentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment detect a destroyed view, as the cost subscriber does
    // with mRentInfoLayout.
    target.mShowTimeTv = null;
    target.mShowMileageTv = null;
    target.mShowMoneyTv = null;
    target.mRentInfoLayout = null;
    target.mIvCarElectric = null;
    target.mPbElectricProgress = null;
    target.mElectricLayout = null;
    target.mCarPlatenumber = null;
    target.mCarSeatNumber = null;
    target.mCarType = null;
    target.mCarInfoLayout2 = null;
    target.mCarAddress = null;
    target.mCarLogo = null;
    target.mRentWhistle = null;
    target.mRentLockCar = null;
    target.mRentUnlockCar = null;
    target.mMaintainKm = null;
    target.myProgress = null;
    target.price_text = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    viewRentWhistle.setOnClickListener(null);
    viewRentWhistle = null;
    viewRentLockCar.setOnClickListener(null);
    viewRentLockCar = null;
    viewRentUnlockCar.setOnClickListener(null);
    viewRentUnlockCar = null;
  }
}
