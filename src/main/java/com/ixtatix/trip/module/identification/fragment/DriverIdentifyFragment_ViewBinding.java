/*
 * Connects DriverIdentifyFragment's fields to the views in its layout. Clicks on the licence image
 * and the submit button go to the fragment's onViewClicked, which receives the clicked view and
 * switches on its id. unbind reverses this: it nulls every bound field and removes both click
 * listeners.
 */
package com.ixtatix.trip.module.identification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class DriverIdentifyFragment_ViewBinding implements Unbinder {
  private DriverIdentifyFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View drivingLicenseView;

  private View submitView;

  @UiThread
  public DriverIdentifyFragment_ViewBinding(final DriverIdentifyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, and castView or
    // findRequiredViewAsType throws if the view has another type, so layout mismatches fail as
    // soon as binding starts.
    view = Utils.findRequiredView(source, R.id.driving_license, "field 'mDrivingLicense' and method 'onViewClicked'");
    target.mDrivingLicense = Utils.castView(view, R.id.driving_license, "field 'mDrivingLicense'", ImageView.class);
    drivingLicenseView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding them to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDrivingLicense1 = Utils.findRequiredViewAsType(source, R.id.driving_license1, "field 'mDrivingLicense1'", ImageView.class);
    target.mIdEt = Utils.findRequiredViewAsType(source, R.id.id_et, "field 'mIdEt'", EditText.class);
    target.mDriverTypeEt = Utils.findRequiredViewAsType(source, R.id.driver_type_et, "field 'mDriverTypeEt'", EditText.class);
    target.mBeginDateEt = Utils.findRequiredViewAsType(source, R.id.begin_date_et, "field 'mBeginDateEt'", EditText.class);
    target.mEffectiveDataEt = Utils.findRequiredViewAsType(source, R.id.effective_data_et, "field 'mEffectiveDataEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.id_edit_lt = Utils.findRequiredViewAsType(source, R.id.id_edit_lt, "field 'id_edit_lt'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so this call can still clear the
    // fragment's fields while a second unbind throws.
    DriverIdentifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrivingLicense = null;
    target.mDrivingLicense1 = null;
    target.mIdEt = null;
    target.mDriverTypeEt = null;
    target.mBeginDateEt = null;
    target.mEffectiveDataEt = null;
    target.mSubmit = null;
    target.id_edit_lt = null;

    drivingLicenseView.setOnClickListener(null);
    drivingLicenseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
