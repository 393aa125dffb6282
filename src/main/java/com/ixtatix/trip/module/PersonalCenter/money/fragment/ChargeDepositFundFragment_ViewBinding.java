/*
 * Binds the fragment's two text views and recharge button from the inflated layout, and routes
 * button clicks to onViewClicked through a debouncing listener. ChargeDepositFundFragment creates
 * it via ButterKnife.bind in onCreateView and calls unbind in onDestroyView, after which the view
 * fields are null.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class ChargeDepositFundFragment_ViewBinding implements Unbinder {
  private ChargeDepositFundFragment target;

  private View viewRechargeBtn;

  @UiThread
  public ChargeDepositFundFragment_ViewBinding(final ChargeDepositFundFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSafeguardTv = Utils.findRequiredViewAsType(source, R.id.safeguard_tv, "field 'mSafeguardTv'", TextView.class);
    target.mSafeguardNumberTv = Utils.findRequiredViewAsType(source, R.id.safeguard_number_tv, "field 'mSafeguardNumberTv'", TextView.class);
    // findRequiredView fails when the id is missing from the layout, so the layout must contain
    // recharge_btn.
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'mRechargeBtn' and method 'onViewClicked'");
    target.mRechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'mRechargeBtn'", Button.class);
    viewRechargeBtn = view;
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
    ChargeDepositFundFragment target = this.target;
    // A second unbind throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSafeguardTv = null;
    target.mSafeguardNumberTv = null;
    target.mRechargeBtn = null;

    // Detaching the listener stops a late click from reaching a fragment whose views are gone.
    viewRechargeBtn.setOnClickListener(null);
    viewRechargeBtn = null;
  }
}
