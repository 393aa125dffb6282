/*
 * Wires RefundActivity's views and clicks. The constructor finds each required view by id under
 * the source root and stores it in the activity's field. It gives the WeChat and Alipay buttons
 * and the confirm button a debouncing listener that forwards to onViewClicked. The confirm button
 * has no field; only its listener is attached. unbind clears the fields and listeners once and
 * throws on a second call.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;

public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses to run again.
   */
  private RefundActivity target;

  /**
   * This and the two view fields below exist only so unbind can detach their listeners.
   */
  private View viewWechatTv;

  private View viewAlipayTv;

  private View viewConfirmRefundBalanceBtn;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handling are found and cast in one step. A missing id fails with an
    // error naming the field.
    target.mRefundBalanceTv = Utils.findRequiredViewAsType(source, R.id.refund_balance_tv, "field 'mRefundBalanceTv'", TextView.class);
    target.mRefundTypeXrv = Utils.findRequiredViewAsType(source, R.id.refund_type_xrv, "field 'mRefundTypeXrv'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wechat_tv, "field 'mWechatTv' and method 'onViewClicked'");
    target.mWechatTv = Utils.castView(view, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
    viewWechatTv = view;
    // The debouncing listener ignores taps that come right after one already being handled, so
    // repeated taps do not open several confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_tv, "field 'mAlipayTv' and method 'onViewClicked'");
    target.mAlipayTv = Utils.castView(view, R.id.alipay_tv, "field 'mAlipayTv'", TextView.class);
    viewAlipayTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefundBalanceAccountEt = Utils.findRequiredViewAsType(source, R.id.refund_balance_account_et, "field 'mRefundBalanceAccountEt'", EditText.class);
    target.mManualSelectRefundBalanceTypeLl = Utils.findRequiredViewAsType(source, R.id.manual_select_refund_balance_type_ll, "field 'mManualSelectRefundBalanceTypeLl'", LinearLayout.class);
    // Looked up only for its click, so the error text names the method and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.confirm_refund_balance_btn, "method 'onViewClicked'");
    viewConfirmRefundBalanceBtn = view;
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
    RefundActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefundBalanceTv = null;
    target.mRefundTypeXrv = null;
    target.mWechatTv = null;
    target.mAlipayTv = null;
    target.mRefundBalanceAccountEt = null;
    target.mManualSelectRefundBalanceTypeLl = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    viewWechatTv.setOnClickListener(null);
    viewWechatTv = null;
    viewAlipayTv.setOnClickListener(null);
    viewAlipayTv = null;
    viewConfirmRefundBalanceBtn.setOnClickListener(null);
    viewConfirmRefundBalanceBtn = null;
  }
}
