/*
 * Binds SafeguardFragment's amount text views, cash-deposit link and refund button from the
 * inflated layout. Clicks on the two clickable views go to onViewClicked, which tells them apart
 * by view id. Each binding is created by ButterKnife.bind in onCreateView and released by unbind
 * in onDestroyView. unbind nulls all four fields, detaches both listeners, and throws
 * IllegalStateException if called again after the first time.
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

public class SafeguardFragment_ViewBinding implements Unbinder {
  private SafeguardFragment target;

  private View viewCashDeposit;

  private View viewRefundBtn;

  @UiThread
  public SafeguardFragment_ViewBinding(final SafeguardFragment target, View source) {
    this.target = target;

    View view;
    target.mSafeguardTv = Utils.findRequiredViewAsType(source, R.id.safeguard_tv, "field 'mSafeguardTv'", TextView.class);
    // The link view is kept in viewCashDeposit so that unbind can later detach its click listener.
    view = Utils.findRequiredView(source, R.id.tv_cash_deposit, "field 'tv_cash_deposit' and method 'onViewClicked'");
    target.tv_cash_deposit = Utils.castView(view, R.id.tv_cash_deposit, "field 'tv_cash_deposit'", TextView.class);
    viewCashDeposit = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment, which
    // also applies its own ResUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSafeguardNumberTv = Utils.findRequiredViewAsType(source, R.id.safeguard_number_tv, "field 'mSafeguardNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_btn, "field 'mRefundBtn' and method 'onViewClicked'");
    target.mRefundBtn = Utils.castView(view, R.id.refund_btn, "field 'mRefundBtn'", Button.class);
    viewRefundBtn = view;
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
    SafeguardFragment target = this.target;
    // A cleared target means unbind already ran, so this binding cannot be released a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSafeguardTv = null;
    target.tv_cash_deposit = null;
    target.mSafeguardNumberTv = null;
    target.mRefundBtn = null;

    viewCashDeposit.setOnClickListener(null);
    viewCashDeposit = null;
    viewRefundBtn.setOnClickListener(null);
    viewRefundBtn = null;
  }
}
