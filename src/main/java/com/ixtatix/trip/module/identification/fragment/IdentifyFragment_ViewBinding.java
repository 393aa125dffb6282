/*
 * Connects IdentifyFragment's bound view fields to views found in its inflated layout and sends
 * clicks on submit, id_ll and id_back_ll to onViewClicked; unbind clears both the fields and the
 * listeners.
 */
package com.ixtatix.trip.module.identification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class IdentifyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private IdentifyFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View viewIdBackLl;

  private View viewSubmit;

  private View viewIdLl;

  @UiThread
  public IdentifyFragment_ViewBinding(final IdentifyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view is of another type; the
    // quoted text names the field in that message.
    target.mIdentityPositive = Utils.findRequiredViewAsType(source, R.id.identity_positive, "field 'mIdentityPositive'", ImageView.class);
    target.mIdentityBack = Utils.findRequiredViewAsType(source, R.id.identity_back, "field 'mIdentityBack'", ImageView.class);
    target.mIdentityPositive1 = Utils.findRequiredViewAsType(source, R.id.identity_positive1, "field 'mIdentityPositive1'", ImageView.class);
    target.mIdentityBack1 = Utils.findRequiredViewAsType(source, R.id.identity_back1, "field 'mIdentityBack1'", ImageView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mIdEt = Utils.findRequiredViewAsType(source, R.id.id_et, "field 'mIdEt'", EditText.class);
    target.mEffectiveDataEt = Utils.findRequiredViewAsType(source, R.id.effective_data_et, "field 'mEffectiveDataEt'", EditText.class);
    target.mSexEt = Utils.findRequiredViewAsType(source, R.id.sex_et, "field 'mSexEt'", EditText.class);
    // Submit is both a field and a click target, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.id_edit_lt = Utils.findRequiredViewAsType(source, R.id.id_edit_lt, "field 'id_edit_lt'", ViewGroup.class);
    // id_ll and id_back_ll are only click targets, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.id_ll, "method 'onViewClicked'");
    viewIdLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_back_ll, "method 'onViewClicked'");
    viewIdBackLl = view;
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
    IdentifyFragment target = this.target;
    // A second call throws instead of clearing null references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdentityPositive = null;
    target.mIdentityBack = null;
    target.mIdentityPositive1 = null;
    target.mIdentityBack1 = null;
    target.mNameEt = null;
    target.mIdEt = null;
    target.mEffectiveDataEt = null;
    target.mSexEt = null;
    target.mSubmit = null;
    target.id_edit_lt = null;

    // Listeners are removed so the views stop holding references back to the fragment.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewIdLl.setOnClickListener(null);
    viewIdLl = null;
    viewIdBackLl.setOnClickListener(null);
    viewIdBackLl = null;
  }
}
