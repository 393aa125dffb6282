/*
 * Wires PayPostageActivity's views and clicks. The constructor finds each required view by id
 * under the source root, stores it in the activity's field, and gives close, both pay rows and the
 * confirm button a debouncing listener that forwards to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind undoes all of this once: it nulls
 * the fields, detaches the listeners, and throws if called again.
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

public class PayPostageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes a second unbind call detectable.
   */
  private PayPostageActivity target;

  /**
   * This and the three view fields below are kept only so unbind can remove their click listeners.
   */
  private View viewClose;

  private View viewAlipayLl;

  private View viewWechatLl;

  private View viewMakeSurePay;

  @UiThread
  public PayPostageActivity_ViewBinding(PayPostageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPostageActivity_ViewBinding(final PayPostageActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and the method when the layout lacks the id. The cast
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    // The debouncing listener ignores taps that come right after one already being handled, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // price, alipayImg and wechatImg get no listener, so a single find-and-cast call is enough.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.alipayImg = Utils.findRequiredViewAsType(source, R.id.alipay_img, "field 'alipayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alipay_ll, "field 'alipayLl' and method 'onViewClicked'");
    target.alipayLl = Utils.castView(view, R.id.alipay_ll, "field 'alipayLl'", LinearLayout.class);
    viewAlipayLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wechatImg = Utils.findRequiredViewAsType(source, R.id.wechat_img, "field 'wechatImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wechat_ll, "field 'wechatLl' and method 'onViewClicked'");
    target.wechatLl = Utils.castView(view, R.id.wechat_ll, "field 'wechatLl'", LinearLayout.class);
    viewWechatLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.makeSure_Pay, "field 'makeSurePay' and method 'onViewClicked'");
    target.makeSurePay = Utils.castView(view, R.id.makeSure_Pay, "field 'makeSurePay'", TextView.class);
    viewMakeSurePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPostageActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.price = null;
    target.alipayImg = null;
    target.alipayLl = null;
    target.wechatImg = null;
    target.wechatLl = null;
    target.makeSurePay = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAlipayLl.setOnClickListener(null);
    viewAlipayLl = null;
    viewWechatLl.setOnClickListener(null);
    viewWechatLl = null;
    viewMakeSurePay.setOnClickListener(null);
    viewMakeSurePay = null;
  }
}
