/*
 * Connects ChargeSafeguardFragment's five view fields to views in the inflated layout and sends
 * clicks on the Alipay, WeChat and recharge views to onViewClicked. The constructor fills the
 * fields and keeps the three clickable views, so unbind can later null the fields and remove their
 * listeners; unbind may run only once.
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

public class ChargeSafeguardFragment_ViewBinding implements Unbinder {
  private ChargeSafeguardFragment target;

  private View alipayView;

  private View wechatView;

  private View rechargeView;

  @UiThread
  public ChargeSafeguardFragment_ViewBinding(final ChargeSafeguardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, so the
    // layout and the field types must match.
    target.mSafeguardTv = Utils.findRequiredViewAsType(source, R.id.safeguard_tv, "field 'mSafeguardTv'", TextView.class);
    target.mSafeguardNumberTv = Utils.findRequiredViewAsType(source, R.id.safeguard_number_tv, "field 'mSafeguardNumberTv'", TextView.class);
    View view;
    // The view is looked up once, then cast for the field and kept in alipayView so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.alipay_tv, "field 'mAlipayTv' and method 'onViewClicked'");
    target.mAlipayTv = Utils.castView(view, R.id.alipay_tv, "field 'mAlipayTv'", TextView.class);
    alipayView = view;
    // DebouncingOnClickListener drops clicks that follow an accepted click before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_tv, "field 'mWechatTv' and method 'onViewClicked'");
    target.mWechatTv = Utils.castView(view, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'mRechargeBtn' and method 'onViewClicked'");
    target.mRechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'mRechargeBtn'", Button.class);
    rechargeView = view;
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
    ChargeSafeguardFragment target = this.target;
    // target is nulled here on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSafeguardTv = null;
    target.mSafeguardNumberTv = null;
    target.mAlipayTv = null;
    target.mWechatTv = null;
    target.mRechargeBtn = null;

    // Removing the anonymous listeners, which hold target, keeps clicks from reaching the fragment
    // after unbinding.
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
