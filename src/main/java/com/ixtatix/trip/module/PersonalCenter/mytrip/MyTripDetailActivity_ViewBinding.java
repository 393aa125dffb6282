/*
 * Looks up each view of the trip detail screen by resource id, stores it into the activity's
 * fields, and clears them again on unbind. The constructor fills the target's fields in the order
 * listed. It also registers one debouncing click listener on the fare layout and one on the pay
 * button, and both forward the tapped view to the activity's onViewClicked. The two clickable
 * views are kept in this object so unbind can detach their listeners after the activity's fields
 * are nulled. unbind works once; a second call throws because target is already null.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class MyTripDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MyTripDetailActivity target;

  /**
   * Fare layout view, kept only so unbind can still reach it to remove its click listener after
   * the activity's own field has been cleared.
   */
  private View moneyLayoutView;

  /**
   * Pay button view, kept for the same reason as moneyLayoutView.
   */
  private View payButtonView;

  @UiThread
  public MyTripDetailActivity_ViewBinding(MyTripDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTripDetailActivity_ViewBinding(final MyTripDetailActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both a typed field and a click listener.
    View view;
    target.trip_detail_ordernum_tv = Utils.findRequiredViewAsType(source, R.id.trip_detail_ordernum_tv, "field 'trip_detail_ordernum_tv'", TextView.class);
    target.trip_status_tv = Utils.findRequiredViewAsType(source, R.id.trip_status_tv, "field 'trip_status_tv'", TextView.class);
    target.trip_car_number_tv = Utils.findRequiredViewAsType(source, R.id.trip_car_number_tv, "field 'trip_car_number_tv'", TextView.class);
    target.trip_cartype_tv = Utils.findRequiredViewAsType(source, R.id.trip_cartype_tv, "field 'trip_cartype_tv'", TextView.class);
    target.trip_car_seating_tv = Utils.findRequiredViewAsType(source, R.id.trip_car_seating_tv, "field 'trip_car_seating_tv'", TextView.class);
    target.trip_car_power_tv = Utils.findRequiredViewAsType(source, R.id.trip_car_power_tv, "field 'trip_car_power_tv'", TextView.class);
    target.trip_car_iv = Utils.findRequiredViewAsType(source, R.id.trip_car_iv, "field 'trip_car_iv'", ImageView.class);
    target.trip_detail_start_time_tv = Utils.findRequiredViewAsType(source, R.id.trip_detail_start_time_tv, "field 'trip_detail_start_time_tv'", TextView.class);
    target.trip_detail_end_time_tv = Utils.findRequiredViewAsType(source, R.id.trip_detail_end_time_tv, "field 'trip_detail_end_time_tv'", TextView.class);
    target.trip_detail_mileage_tv = Utils.findRequiredViewAsType(source, R.id.trip_detail_mileage_tv, "field 'trip_detail_mileage_tv'", TextView.class);
    target.trip_detail_total_time_tv = Utils.findRequiredViewAsType(source, R.id.trip_detail_total_time_tv, "field 'trip_detail_total_time_tv'", TextView.class);
    target.trip_detail_start_adress_lt = Utils.findRequiredViewAsType(source, R.id.trip_detail_start_adress_lt, "field 'trip_detail_start_adress_lt'", ViewGroup.class);
    target.trip_detail_start_adress_tv = Utils.findRequiredViewAsType(source, R.id.trip_detail_start_adress_tv, "field 'trip_detail_start_adress_tv'", TextView.class);
    target.trip_detail_end_adress_lt = Utils.findRequiredViewAsType(source, R.id.trip_detail_end_adress_lt, "field 'trip_detail_end_adress_lt'", ViewGroup.class);
    target.trip_detail_end_adress_tv = Utils.findRequiredViewAsType(source, R.id.trip_detail_end_adress_tv, "field 'trip_detail_end_adress_tv'", TextView.class);
    // Looked up as a plain view first so one reference serves the typed field, the listener and
    // the kept copy; the description names both the field and the method, so a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.trip_detail_money_lt, "field 'trip_detail_money_lt' and method 'onViewClicked'");
    target.trip_detail_money_lt = Utils.castView(view, R.id.trip_detail_money_lt, "field 'trip_detail_money_lt'", ViewGroup.class);
    moneyLayoutView = view;
    // The debouncing listener ignores a click that comes before the previous click's reset, so a
    // fast double tap reaches onViewClicked once; the activity tells the two sources apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.trip_detail_total_money_tv = Utils.findRequiredViewAsType(source, R.id.trip_detail_total_money_tv, "field 'trip_detail_total_money_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trip_detail_pay_btn, "field 'trip_detail_pay_btn' and method 'onViewClicked'");
    target.trip_detail_pay_btn = Utils.castView(view, R.id.trip_detail_pay_btn, "field 'trip_detail_pay_btn'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored without a type cast, so the field receives the view as a plain View.
    target.trip_detail_money_bottom = Utils.findRequiredView(source, R.id.trip_detail_money_bottom, "field 'trip_detail_money_bottom'");
    target.trip_status_tip_tv = Utils.findRequiredViewAsType(source, R.id.trip_status_tip_tv, "field 'trip_status_tip_tv'", TextView.class);
    target.trip_detail_start_time_tip_tv = Utils.findRequiredViewAsType(source, R.id.trip_detail_start_time_tip_tv, "field 'trip_detail_start_time_tip_tv'", TextView.class);
    target.trip_detail_end_time_tip_tv = Utils.findRequiredViewAsType(source, R.id.trip_detail_end_time_tip_tv, "field 'trip_detail_end_time_tip_tv'", TextView.class);
    target.trip_detail_start_adress_iv = Utils.findRequiredViewAsType(source, R.id.trip_detail_start_adress_iv, "field 'trip_detail_start_adress_iv'", ImageView.class);
    target.trip_detail_end_adress_iv = Utils.findRequiredViewAsType(source, R.id.trip_detail_end_adress_iv, "field 'trip_detail_end_adress_iv'", ImageView.class);
    target.trip_detail_total_money_tip_tv = Utils.findRequiredViewAsType(source, R.id.trip_detail_total_money_tip_tv, "field 'trip_detail_total_money_tip_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTripDetailActivity target = this.target;
    // Guards against a second unbind; from the next line on, this binding holds no activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer references its views after teardown.
    target.trip_detail_ordernum_tv = null;
    target.trip_status_tv = null;
    target.trip_car_number_tv = null;
    target.trip_cartype_tv = null;
    target.trip_car_seating_tv = null;
    target.trip_car_power_tv = null;
    target.trip_car_iv = null;
    target.trip_detail_start_time_tv = null;
    target.trip_detail_end_time_tv = null;
    target.trip_detail_mileage_tv = null;
    target.trip_detail_total_time_tv = null;
    target.trip_detail_start_adress_lt = null;
    target.trip_detail_start_adress_tv = null;
    target.trip_detail_end_adress_lt = null;
    target.trip_detail_end_adress_tv = null;
    target.trip_detail_money_lt = null;
    target.trip_detail_total_money_tv = null;
    target.trip_detail_pay_btn = null;
    target.trip_detail_money_bottom = null;
    target.trip_status_tip_tv = null;
    target.trip_detail_start_time_tip_tv = null;
    target.trip_detail_end_time_tip_tv = null;
    target.trip_detail_start_adress_iv = null;
    target.trip_detail_end_adress_iv = null;
    target.trip_detail_total_money_tip_tv = null;

    // Listeners are removed through the kept references because the activity's matching fields
    // were just set to null above.
    moneyLayoutView.setOnClickListener(null);
    moneyLayoutView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
