/*
 * Connects NewRechargeActivity's @BindView fields and @OnClick methods to the views of its layout,
 * and undoes that in unbind(). The constructor looks up each id in the source view, casts it to
 * the field's type and stores it on the activity. Clickable views also get a
 * DebouncingOnClickListener that forwards to onViewClicked(View), except pay_agree, which calls
 * the no-argument onViewClicked(). Each clickable view is also kept in a private field, so
 * unbind() can remove its listener after the activity's fields have been nulled.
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

public class NewRechargeActivity_ViewBinding implements Unbinder {
  private NewRechargeActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set, as it is after setBaseContentView in onCreate.
   */
  @UiThread public NewRechargeActivity_ViewBinding(NewRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView fail with a message naming the field if an id is missing from
   * the layout or holds another view type; the description strings are used only in that report.
   */
  @UiThread public NewRechargeActivity_ViewBinding(final NewRechargeActivity target, View source) {
    this.target = target;

    View view;
    view =
        Utils.findRequiredView(source, R.id.price_100, "field 'price100' and method 'onViewClicked'");
    target.price100 = Utils.castView(view, R.id.price_100, "field 'price100'", TextView.class);
    price100View = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap runs the selection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.price_200, "field 'price200' and method 'onViewClicked'");
    target.price200 = Utils.castView(view, R.id.price_200, "field 'price200'", TextView.class);
    price200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.price_300, "field 'price300' and method 'onViewClicked'");
    target.price300 = Utils.castView(view, R.id.price_300, "field 'price300'", TextView.class);
    price300View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.price_500, "field 'price500' and method 'onViewClicked'");
    target.price500 = Utils.castView(view, R.id.price_500, "field 'price500'", TextView.class);
    price500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_1000,
        "field 'price1000' and method 'onViewClicked'");
    target.price1000 = Utils.castView(view, R.id.price_1000, "field 'price1000'", TextView.class);
    price1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_2000,
        "field 'price2000' and method 'onViewClicked'");
    target.price2000 = Utils.castView(view, R.id.price_2000, "field 'price2000'", TextView.class);
    price2000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two images take no clicks, so they are found and cast in one step and need no stored
    // view.
    target.alipayImg = Utils.findRequiredViewAsType(source, R.id.alipay_img, "field 'alipayImg'",
        ImageView.class);
    view = Utils.findRequiredView(source, R.id.alipay_ll, "field 'alipayLl' and method 'onViewClicked'");
    target.alipayLl = Utils.castView(view, R.id.alipay_ll, "field 'alipayLl'", LinearLayout.class);
    alipayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wechatImg = Utils.findRequiredViewAsType(source, R.id.wechat_img, "field 'wechatImg'",
        ImageView.class);
    view = Utils.findRequiredView(source, R.id.wechat_ll, "field 'wechatLl' and method 'onViewClicked'");
    target.wechatLl = Utils.castView(view, R.id.wechat_ll, "field 'wechatLl'", LinearLayout.class);
    wechatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.pay_agree, "field 'payAgree' and method 'onViewClicked'");
    target.payAgree = Utils.castView(view, R.id.pay_agree, "field 'payAgree'", TextView.class);
    payAgreeView = view;
    // Routes to the no-argument overload, which starts the payment instead of changing a
    // selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement,
        "field 'll_agreement' and method 'onViewClicked'");
    target.ll_agreement = Utils.castView(view, R.id.ll_agreement, "field 'll_agreement'",
        LinearLayout.class);
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target has already been cleared. Nulling the fields lets the
   * activity's views be released, and clearing each listener drops the anonymous listener's
   * reference to target.
   */
  @Override @CallSuper public void unbind() {
    NewRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price100 = null;
    target.price200 = null;
    target.price300 = null;
    target.price500 = null;
    target.price1000 = null;
    target.price2000 = null;
    target.alipayImg = null;
    target.alipayLl = null;
    target.wechatImg = null;
    target.wechatLl = null;
    target.payAgree = null;
    target.ll_agreement = null;

    price100View.setOnClickListener(null);
    price100View = null;
    price200View.setOnClickListener(null);
    price200View = null;
    price300View.setOnClickListener(null);
    price300View = null;
    price500View.setOnClickListener(null);
    price500View = null;
    price1000View.setOnClickListener(null);
    price1000View = null;
    price2000View.setOnClickListener(null);
    price2000View = null;
    alipayLlView.setOnClickListener(null);
    alipayLlView = null;
    wechatLlView.setOnClickListener(null);
    wechatLlView = null;
    payAgreeView.setOnClickListener(null);
    payAgreeView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
  }

  /**
   * Held only so unbind() can detach the click listeners; set in the constructor and nulled in
   * unbind().
   */
  private View price100View;
  private View price200View;
  private View price300View;
  private View price500View;
  private View price1000View;
  private View price2000View;
  private View alipayLlView;
  private View wechatLlView;
  private View payAgreeView;
  private View llAgreementView;
}
