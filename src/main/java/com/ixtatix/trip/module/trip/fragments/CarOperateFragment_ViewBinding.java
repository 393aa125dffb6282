/*
 * Wires CarOperateFragment's layout into its fields and click handling, and undoes that wiring on
 * unbind. The constructor looks up each required view in the source tree and stores fifteen of
 * them in the fragment's fields. It attaches a debouncing click listener to nine clickable views,
 * and every one forwards to the same target.onViewClicked(View), so that method must tell the
 * views apart by id. unbind releases both the fragment's field references and the listeners, and
 * it may run only once per binding.
 */
package com.ixtatix.trip.module.trip.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public final class CarOperateFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private CarOperateFragment target;

  /**
   * Each holder keeps a clicked view so unbind can detach its listener. The six rent, seek-reserve
   * and cancel-change views are held only here and not in fragment fields.
   */
  private View usingCarView;

  private View reserveSeekCarView;

  private View reserveOpenCarView;

  private View rentSeekCarView;

  private View rentUnlockCarView;

  private View rentLockCarView;

  private View rentChangeCarView;

  private View seekCarReserveView;

  private View cancelChangeCarView;

  @UiThread
  public CarOperateFragment_ViewBinding(final CarOperateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, when the
    // id is absent from source or the view has another type. A layout missing any of these ids
    // therefore fails at bind time rather than on first use.
    target.mReserveChangeCarTv = Utils.findRequiredViewAsType(source, R.id.change_reserve_car_tv, "field 'mReserveChangeCarTv'", TextView.class);
    target.mChangeCarElectricTv = Utils.findRequiredViewAsType(source, R.id.change_car_electric_tv, "field 'mChangeCarElectricTv'", TextView.class);
    target.mChangeCarNumberplateTv = Utils.findRequiredViewAsType(source, R.id.change_car_numberplate_tv, "field 'mChangeCarNumberplateTv'", TextView.class);
    target.mChangeCarLayout = Utils.findRequiredViewAsType(source, R.id.change_car_layout, "field 'mChangeCarLayout'", CardView.class);
    target.mRentCarTv = Utils.findRequiredViewAsType(source, R.id.rent_car_tv, "field 'mRentCarTv'", TextView.class);
    target.mRentCarElectricTv = Utils.findRequiredViewAsType(source, R.id.rent_car_electric_tv, "field 'mRentCarElectricTv'", TextView.class);
    target.mRentCarNumberplateTv = Utils.findRequiredViewAsType(source, R.id.rent_car_numberplate_tv, "field 'mRentCarNumberplateTv'", TextView.class);
    target.mRentCarLayout = Utils.findRequiredViewAsType(source, R.id.rent_car_layout, "field 'mRentCarLayout'", CardView.class);
    target.mReserveCarTv = Utils.findRequiredViewAsType(source, R.id.reserve_car_tv, "field 'mReserveCarTv'", TextView.class);
    target.mReserveCarElectricTv = Utils.findRequiredViewAsType(source, R.id.reserve_car_electric_tv, "field 'mReserveCarElectricTv'", TextView.class);
    target.mReserveCarNumberplateTv = Utils.findRequiredViewAsType(source, R.id.reserve_car_numberplate_tv, "field 'mReserveCarNumberplateTv'", TextView.class);
    target.mReserveCarLayout = Utils.findRequiredViewAsType(source, R.id.reserve_car_layout, "field 'mReserveCarLayout'", CardView.class);
    // A view that is both a field and a click target is found once and then cast into the field,
    // so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.using_car, "field 'mUsingCar' and method 'onViewClicked'");
    target.mUsingCar = Utils.castView(view, R.id.using_car, "field 'mUsingCar'", Button.class);
    usingCarView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // next main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reserve_seek_car_tv, "field 'mReserveSeekCarTv' and method 'onViewClicked'");
    target.mReserveSeekCarTv = Utils.castView(view, R.id.reserve_seek_car_tv, "field 'mReserveSeekCarTv'", TextView.class);
    reserveSeekCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reserve_open_car_tv, "field 'mReserveOpenCarTv' and method 'onViewClicked'");
    target.mReserveOpenCarTv = Utils.castView(view, R.id.reserve_open_car_tv, "field 'mReserveOpenCarTv'", TextView.class);
    reserveOpenCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views carry only a click handler, so the description names just the method.
    // The view is kept in the holder field for later detachment.
    view = Utils.findRequiredView(source, R.id.rent_seek_car_tv, "method 'onViewClicked'");
    rentSeekCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_unlock_car_tv, "method 'onViewClicked'");
    rentUnlockCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_lock_car_tv, "method 'onViewClicked'");
    rentLockCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_change_car_tv, "method 'onViewClicked'");
    rentChangeCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seek_car_reserve_tv, "method 'onViewClicked'");
    seekCarReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_change_car_tv, "method 'onViewClicked'");
    cancelChangeCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarOperateFragment target = this.target;
    // this.target is cleared before the rest, so any second call hits this check instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields stops the fragment from holding views of a destroyed layout.
    // After this, the fragment sees null in each of them.
    target.mReserveChangeCarTv = null;
    target.mChangeCarElectricTv = null;
    target.mChangeCarNumberplateTv = null;
    target.mChangeCarLayout = null;
    target.mRentCarTv = null;
    target.mRentCarElectricTv = null;
    target.mRentCarNumberplateTv = null;
    target.mRentCarLayout = null;
    target.mReserveCarTv = null;
    target.mReserveCarElectricTv = null;
    target.mReserveCarNumberplateTv = null;
    target.mReserveCarLayout = null;
    target.mUsingCar = null;
    target.mReserveSeekCarTv = null;
    target.mReserveOpenCarTv = null;

    // Each listener is an inner object that holds the fragment, so detaching it breaks the link
    // from the views back to the fragment. The holder is nulled afterwards.
    usingCarView.setOnClickListener(null);
    usingCarView = null;
    reserveSeekCarView.setOnClickListener(null);
    reserveSeekCarView = null;
    reserveOpenCarView.setOnClickListener(null);
    reserveOpenCarView = null;
    rentSeekCarView.setOnClickListener(null);
    rentSeekCarView = null;
    rentUnlockCarView.setOnClickListener(null);
    rentUnlockCarView = null;
    rentLockCarView.setOnClickListener(null);
    rentLockCarView = null;
    rentChangeCarView.setOnClickListener(null);
    rentChangeCarView = null;
    seekCarReserveView.setOnClickListener(null);
    seekCarReserveView = null;
    cancelChangeCarView.setOnClickListener(null);
    cancelChangeCarView = null;
  }
}
