/*
 * Binds the views of WaitPayActivity's layout into the activity's fields and routes clicks on six
 * of them to the activity's single onViewClicked handler. The constructor looks up every view by
 * id, assigns it to the matching field, and keeps its own reference to each clickable view so that
 * listeners can be removed later. unbind reverses this by nulling every field on the activity and
 * detaching each listener. A binding can be unbound only once, and the activity's fields hold
 * views only between construction and unbind.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class WaitPayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses a null value to detect a second
   * call.
   */
  private WaitPayActivity target;

  /**
   * This and the five fields below keep the clickable views so unbind can remove their listeners
   * after the activity's own fields are nulled.
   */
  private View waitPayLlView;

  private View couponLlView;

  private View yueLlView;

  private View alipayLlView;

  private View wechatLlView;

  private View orderPayView;

  @UiThread
  public WaitPayActivity_ViewBinding(WaitPayActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitPayActivity_ViewBinding(final WaitPayActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception when the id is missing or the view has another type;
    // the quoted text names the field in that error.
    target.currentMoney = Utils.findRequiredViewAsType(source, R.id.currentMoney, "field 'currentMoney'", TextView.class);
    target.topTotalMoney = Utils.findRequiredViewAsType(source, R.id.top_total_money, "field 'topTotalMoney'", TextView.class);
    target.waitPayImg = Utils.findRequiredViewAsType(source, R.id.wait_pay_img, "field 'waitPayImg'", ImageView.class);
    // Clickable views are looked up once as plain Views, then cast for the field, stored here and
    // given a listener, all through the same local variable.
    view = Utils.findRequiredView(source, R.id.wait_pay_ll, "field 'waitPayLl' and method 'onViewClicked'");
    target.waitPayLl = Utils.castView(view, R.id.wait_pay_ll, "field 'waitPayLl'", LinearLayout.class);
    waitPayLlView = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled, so a double tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same method, so onViewClicked must tell the sources apart by
        // the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.useTimeTv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'useTimeTv'", TextView.class);
    target.useMileageTv = Utils.findRequiredViewAsType(source, R.id.use_mileage_tv, "field 'useMileageTv'", TextView.class);
    target.timePrice = Utils.findRequiredViewAsType(source, R.id.time_price, "field 'timePrice'", TextView.class);
    target.mileagePrice = Utils.findRequiredViewAsType(source, R.id.mileage_price, "field 'mileagePrice'", TextView.class);
    target.basicPrice = Utils.findRequiredViewAsType(source, R.id.basic_price, "field 'basicPrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_ll, "field 'couponLl' and method 'onViewClicked'");
    target.couponLl = Utils.castView(view, R.id.coupon_ll, "field 'couponLl'", LinearLayout.class);
    couponLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.yueImg = Utils.findRequiredViewAsType(source, R.id.yue_img, "field 'yueImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yue_ll, "field 'yueLl' and method 'onViewClicked'");
    target.yueLl = Utils.castView(view, R.id.yue_ll, "field 'yueLl'", LinearLayout.class);
    yueLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.alipayImg = Utils.findRequiredViewAsType(source, R.id.alipay_img, "field 'alipayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alipay_ll, "field 'alipayLl' and method 'onViewClicked'");
    target.alipayLl = Utils.castView(view, R.id.alipay_ll, "field 'alipayLl'", LinearLayout.class);
    alipayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.wechatImg = Utils.findRequiredViewAsType(source, R.id.wechat_img, "field 'wechatImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wechat_ll, "field 'wechatLl' and method 'onViewClicked'");
    target.wechatLl = Utils.castView(view, R.id.wechat_ll, "field 'wechatLl'", LinearLayout.class);
    wechatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Unlike the other clickable rows, the pay control is bound as a TextView.
    view = Utils.findRequiredView(source, R.id.order_pay, "field 'mOrderPay' and method 'onViewClicked'");
    target.mOrderPay = Utils.castView(view, R.id.order_pay, "field 'mOrderPay'", TextView.class);
    orderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer points at the activity
    // even if a later step fails.
    this.target = null;

    target.currentMoney = null;
    target.topTotalMoney = null;
    target.waitPayImg = null;
    target.waitPayLl = null;
    target.useTimeTv = null;
    target.useMileageTv = null;
    target.timePrice = null;
    target.mileagePrice = null;
    target.basicPrice = null;
    target.totalPrice = null;
    target.detailLayout = null;
    target.couponTv = null;
    target.couponLl = null;
    target.yueImg = null;
    target.yueLl = null;
    target.alipayImg = null;
    target.alipayLl = null;
    target.wechatImg = null;
    target.wechatLl = null;
    target.mOrderPay = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from views
    // that may outlive it.
    waitPayLlView.setOnClickListener(null);
    waitPayLlView = null;
    couponLlView.setOnClickListener(null);
    couponLlView = null;
    yueLlView.setOnClickListener(null);
    yueLlView = null;
    alipayLlView.setOnClickListener(null);
    alipayLlView = null;
    wechatLlView.setOnClickListener(null);
    wechatLlView = null;
    orderPayView.setOnClickListener(null);
    orderPayView = null;
  }
}
