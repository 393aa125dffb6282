/*
 * Binds the recycler and refresh layout fields of SelfDrivingFragment to views found by id in
 * source, checking each view's type. unbind sets both fields back to null.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelfDrivingFragment_ViewBinding implements Unbinder {
  private SelfDrivingFragment target;

  @UiThread
  public SelfDrivingFragment_ViewBinding(SelfDrivingFragment target, View source) {
    this.target = target;

    target.myTripRecycler = Utils.findRequiredViewAsType(source, R.id.my_trip_recycler, "field 'myTripRecycler'", RecyclerView.class);
    target.myTripSmart = Utils.findRequiredViewAsType(source, R.id.my_trip_smart, "field 'myTripSmart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfDrivingFragment target = this.target;
    // Unbind works only once, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTripRecycler = null;
    target.myTripSmart = null;
  }
}
