/*
 * Connects MoneyActivity to its layout. The constructor looks up six views into the activity's
 * fields and gives five views a debouncing click listener. Every one of those listeners calls
 * onViewClicked(View), which tells the views apart by id. my_balance_tv and ll_invoice are both
 * fields and click targets. balance_rl, coupon_rl and deposit_rl are held only here, for their
 * listeners. unbind clears the fields and the listeners and throws if it is called a second time.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoneyActivity_ViewBinding implements Unbinder {
  private MoneyActivity target;

  /**
   * These references let unbind detach each listener, since the activity has no field for three of
   * these views.
   */
  private View viewMyBalance;

  private View viewInvoice;

  private View viewBalance;

  private View viewCoupon;

  private View viewDeposit;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    // The one-argument form searches the whole window through its decor view, so it needs the
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or has
    // the wrong view type, and the message names the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.my_balance_tv, "field 'mMyBalanceTv' and method 'onViewClicked'");
    target.mMyBalanceTv = Utils.castView(view, R.id.my_balance_tv, "field 'mMyBalanceTv'", TextView.class);
    viewMyBalance = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMyCouponTv = Utils.findRequiredViewAsType(source, R.id.my_coupon_tv, "field 'mMyCouponTv'", TextView.class);
    target.mMySafeguardsTv = Utils.findRequiredViewAsType(source, R.id.my_safeguards_tv, "field 'mMySafeguardsTv'", TextView.class);
    target.balance_ll = Utils.findRequiredViewAsType(source, R.id.balance_ll, "field 'balance_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'll_invoice' and method 'onViewClicked'");
    target.ll_invoice = Utils.castView(view, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    viewInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_rl, "method 'onViewClicked'");
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_rl, "method 'onViewClicked'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_rl, "method 'onViewClicked'");
    viewDeposit = view;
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
    MoneyActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mMyBalanceTv = null;
    target.mMyCouponTv = null;
    target.mMySafeguardsTv = null;
    target.balance_ll = null;
    target.ll_invoice = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    viewMyBalance.setOnClickListener(null);
    viewMyBalance = null;
    viewInvoice.setOnClickListener(null);
    viewInvoice = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewDeposit.setOnClickListener(null);
    viewDeposit = null;
  }
}
