/*
 * Connects SuggestActivity's eight view fields to the layout and routes clicks on the type label
 * and the submit button to onViewClicked. The submit button has no field and is kept only in
 * submitView so its listener can be removed. unbind nulls every field, detaches both listeners and
 * throws if called a second time.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View typeView;

  private View submitView;

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, so the layout must
    // hold all eight views plus the submit button.
    target.mSuggestComplaintEt = Utils.findRequiredViewAsType(source, R.id.suggest_complaint_et, "field 'mSuggestComplaintEt'", EditText.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'mEmailEt'", EditText.class);
    target.mPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'mPhoneNumberTv'", TextView.class);
    View view;
    // The type label is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'mTypeTv' and method 'onViewClicked'");
    target.mTypeTv = Utils.castView(view, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    typeView = view;
    // Debouncing drops taps that follow an accepted tap before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTripTypeTv = Utils.findRequiredViewAsType(source, R.id.trip_type_tv, "field 'mTripTypeTv'", TextView.class);
    target.mNumberplateLl = Utils.findRequiredViewAsType(source, R.id.numberplate_ll, "field 'mNumberplateLl'", LinearLayout.class);
    target.mTripNumberTv = Utils.findRequiredViewAsType(source, R.id.trip_number_tv, "field 'mTripNumberTv'", TextView.class);
    target.mOrderNumLl = Utils.findRequiredViewAsType(source, R.id.order_num_ll, "field 'mOrderNumLl'", LinearLayout.class);
    // Only the listener is needed here; the view is kept so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitView = view;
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
    SuggestActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuggestComplaintEt = null;
    target.mEmailEt = null;
    target.mPhoneNumberTv = null;
    target.mTypeTv = null;
    target.mTripTypeTv = null;
    target.mNumberplateLl = null;
    target.mTripNumberTv = null;
    target.mOrderNumLl = null;

    // The listeners hold the activity through target, so they are removed along with the fields.
    typeView.setOnClickListener(null);
    typeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
