/*
 * Binds the trip list and settlement button of OrderDetailActivity by id, routes button clicks to
 * onViewClicked, and undoes both on unbind.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field is cleared.
   */
  private View settlementBtnView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTripXrv = Utils.findRequiredViewAsType(source, R.id.trip_xrv, "field 'mTripXrv'", XRecyclerView.class);
    // One lookup serves both the field and the click handler, and its message names both, so a
    // missing view reports everything that needed it.
    view = Utils.findRequiredView(source, R.id.settlement_btn, "field 'mSettlementBtn' and method 'onViewClicked'");
    target.mSettlementBtn = Utils.castView(view, R.id.settlement_btn, "field 'mSettlementBtn'", Button.class);
    settlementBtnView = view;
    // The debouncing listener drops rapid repeat clicks, which limits duplicate settlement
    // requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Unbinding twice fails here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTripXrv = null;
    target.mSettlementBtn = null;

    // Removes the listener so the button no longer holds the anonymous class that references the
    // activity.
    settlementBtnView.setOnClickListener(null);
    settlementBtnView = null;
  }
}
