/*
 * Fills ConfirmReserveDialog's annotated view fields, wires its click handler for ButterKnife, and
 * undoes both in unbind. The one-argument constructor searches the dialog window's decor view, so
 * the content view must already be set. The two-argument constructor finds each id under the given
 * source and fails if a required view is missing or has another type. The four clickable views get
 * DebouncingOnClickListeners that forward to onViewClicked. unbind clears everything and may run
 * only once.
 */
package com.ixtatix.trip.helper.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class ConfirmReserveDialog_ViewBinding implements Unbinder {
  private ConfirmReserveDialog target;

  /**
   * These four clickable views are kept so that unbind can remove their click listeners after the
   * dialog's own fields are cleared.
   */
  private View closeView;

  private View cancelReserveView;

  private View confirmReserveView;

  private View feeIconView;

  @UiThread
  public ConfirmReserveDialog_ViewBinding(ConfirmReserveDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmReserveDialog_ViewBinding(final ConfirmReserveDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent; the text names both the
    // field and the method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores further clicks until its reset, posted to the main thread,
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mFeeTip = Utils.findRequiredViewAsType(source, R.id.fee_tip, "field 'mFeeTip'", TextView.class);
    target.mBasePrice = Utils.findRequiredViewAsType(source, R.id.base_price, "field 'mBasePrice'", TextView.class);
    target.mDayFee = Utils.findRequiredViewAsType(source, R.id.day_fee, "field 'mDayFee'", TextView.class);
    target.mOtherFeeTip = Utils.findRequiredViewAsType(source, R.id.other_fee_tip, "field 'mOtherFeeTip'", TextView.class);
    target.mOtherFee = Utils.findRequiredViewAsType(source, R.id.other_fee, "field 'mOtherFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_reserve, "field 'mCancelReserve' and method 'onViewClicked'");
    target.mCancelReserve = Utils.castView(view, R.id.cancel_reserve, "field 'mCancelReserve'", Button.class);
    cancelReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_reserve, "field 'mConfirmReserve' and method 'onViewClicked'");
    target.mConfirmReserve = Utils.castView(view, R.id.confirm_reserve, "field 'mConfirmReserve'", Button.class);
    confirmReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mConfirmReserveContent = Utils.findRequiredViewAsType(source, R.id.confirm_reserve_content, "field 'mConfirmReserveContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fee_icon, "field 'mFeeIcon' and method 'onViewClicked'");
    target.mFeeIcon = Utils.castView(view, R.id.fee_icon, "field 'mFeeIcon'", ImageView.class);
    feeIconView = view;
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
    ConfirmReserveDialog target = this.target;
    // A second unbind throws here rather than acting on fields that are already null; target is
    // cleared first so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mTitle = null;
    target.mFeeTip = null;
    target.mBasePrice = null;
    target.mDayFee = null;
    target.mOtherFeeTip = null;
    target.mOtherFee = null;
    target.mCancelReserve = null;
    target.mConfirmReserve = null;
    target.mConfirmReserveContent = null;
    target.mFeeIcon = null;

    // Listeners are removed through the kept view references, because the target's fields are
    // already null at this point.
    closeView.setOnClickListener(null);
    closeView = null;
    cancelReserveView.setOnClickListener(null);
    cancelReserveView = null;
    confirmReserveView.setOnClickListener(null);
    confirmReserveView = null;
    feeIconView.setOnClickListener(null);
    feeIconView = null;
  }
}
