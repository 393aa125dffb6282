/*
 * Connects a trip cost details activity's view fields to the widgets in its inflated layout and
 * later disconnects them. The binding constructor runs Butter Knife lookups and assigns each
 * resulting view into a field of the activity. unbind() later sets those same fields to null. The
 * binding keeps the activity reference between the two calls, and that reference decides whether
 * unbind may run. Construction must therefore come before unbind, and unbind may run only once per
 * instance.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

/**
 * Implements Butter Knife's Unbinder so the activity can hold this object after binding and call
 * unbind() when its views should be dropped.
 */
public class MyTripCostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() clears it; a null value marks this binding as already
   * released.
   */
  private MyTripCostDetailsActivity target;

  /**
   * Searches the window's decor view, so every id in the activity's whole window can be found; the
   * content layout must already be inflated or the required lookups below throw.
   */
  @UiThread
  public MyTripCostDetailsActivity_ViewBinding(MyTripCostDetailsActivity target) {
    // Delegates to the two-argument constructor so both entry points share one lookup sequence.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Uses the given root view for every lookup, so each id must exist somewhere under that view and
   * not only in the activity's content.
   */
  @UiThread
  public MyTripCostDetailsActivity_ViewBinding(MyTripCostDetailsActivity target, View source) {
    // Keeps the activity reference so unbind() knows which fields to clear.
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is absent, and its message
    // includes the quoted field description; for example, a layout without tdc_sd_time_tv fails at
    // that line after the earlier fields have been assigned, and every later field stays unset.
    target.tdc_should_pay_tip_tv = Utils.findRequiredViewAsType(source, R.id.tdc_should_pay_tip_tv, "field 'tdc_should_pay_tip_tv'", TextView.class);
    target.tdc_should_pay_tv = Utils.findRequiredViewAsType(source, R.id.tdc_should_pay_tv, "field 'tdc_should_pay_tv'", TextView.class);
    target.tdc_coupon_pay_tv = Utils.findRequiredViewAsType(source, R.id.tdc_coupon_pay_tv, "field 'tdc_coupon_pay_tv'", TextView.class);
    target.tdc_balance_pay_tv = Utils.findRequiredViewAsType(source, R.id.tdc_balance_pay_tv, "field 'tdc_balance_pay_tv'", TextView.class);
    target.tdc_third_pay_tv = Utils.findRequiredViewAsType(source, R.id.tdc_third_pay_tv, "field 'tdc_third_pay_tv'", TextView.class);
    target.tdc_third_pay_tip_tv = Utils.findRequiredViewAsType(source, R.id.tdc_third_pay_tip_tv, "field 'tdc_third_pay_tip_tv'", TextView.class);
    // Typed as ViewGroup, so the layout may use any container class for this id, but a plain
    // widget here fails the type check at bind time.
    target.tdc_third_pay_lt = Utils.findRequiredViewAsType(source, R.id.tdc_third_pay_lt, "field 'tdc_third_pay_lt'", ViewGroup.class);
    // Plain findRequiredView performs no cast, so any View subclass is accepted for this id; only
    // its absence fails.
    target.tdc_third_pay_line = Utils.findRequiredView(source, R.id.tdc_third_pay_line, "field 'tdc_third_pay_line'");
    // Typed as LinearLayout, so swapping this container for another layout class in the XML makes
    // the cast check throw, unlike the ViewGroup-typed containers.
    target.tdc_sd_lt = Utils.findRequiredViewAsType(source, R.id.tdc_sd_lt, "field 'tdc_sd_lt'", LinearLayout.class);
    target.tdc_sd_extra_lt = Utils.findRequiredViewAsType(source, R.id.tdc_sd_extra_lt, "field 'tdc_sd_extra_lt'", LinearLayout.class);
    target.tdc_sd_start_fare_tv = Utils.findRequiredViewAsType(source, R.id.tdc_sd_start_fare_tv, "field 'tdc_sd_start_fare_tv'", TextView.class);
    target.tdc_sd_time_money_tv = Utils.findRequiredViewAsType(source, R.id.tdc_sd_time_money_tv, "field 'tdc_sd_time_money_tv'", TextView.class);
    target.tdc_sd_time_tv = Utils.findRequiredViewAsType(source, R.id.tdc_sd_time_tv, "field 'tdc_sd_time_tv'", TextView.class);
    target.tdc_sd_time_unit_tv = Utils.findRequiredViewAsType(source, R.id.tdc_sd_time_unit_tv, "field 'tdc_sd_time_unit_tv'", TextView.class);
    target.tdc_sd_mileage_money_tv = Utils.findRequiredViewAsType(source, R.id.tdc_sd_mileage_money_tv, "field 'tdc_sd_mileage_money_tv'", TextView.class);
    target.tdc_sd_mileage_tv = Utils.findRequiredViewAsType(source, R.id.tdc_sd_mileage_tv, "field 'tdc_sd_mileage_tv'", TextView.class);
    target.tdc_sd_mileage_unit_tv = Utils.findRequiredViewAsType(source, R.id.tdc_sd_mileage_unit_tv, "field 'tdc_sd_mileage_unit_tv'", TextView.class);
    // This group of lookups follows the same required-and-typed pattern, so each id needs a
    // matching widget class in the layout.
    target.tdc_tc_lt = Utils.findRequiredViewAsType(source, R.id.tdc_tc_lt, "field 'tdc_tc_lt'", LinearLayout.class);
    target.tdc_tc_extra_lt = Utils.findRequiredViewAsType(source, R.id.tdc_tc_extra_lt, "field 'tdc_tc_extra_lt'", LinearLayout.class);
    target.tdc_tc_name_tv = Utils.findRequiredViewAsType(source, R.id.tdc_tc_name_tv, "field 'tdc_tc_name_tv'", TextView.class);
    target.tdc_tc_money_tv = Utils.findRequiredViewAsType(source, R.id.tdc_tc_money_tv, "field 'tdc_tc_money_tv'", TextView.class);
    target.tdc_tc_desc_tv = Utils.findRequiredViewAsType(source, R.id.tdc_tc_desc_tv, "field 'tdc_tc_desc_tv'", TextView.class);
    target.tdc_tc_time_money_tv = Utils.findRequiredViewAsType(source, R.id.tdc_tc_time_money_tv, "field 'tdc_tc_time_money_tv'", TextView.class);
    target.tdc_tc_time_tv = Utils.findRequiredViewAsType(source, R.id.tdc_tc_time_tv, "field 'tdc_tc_time_tv'", TextView.class);
    target.tdc_tc_time_unit_tv = Utils.findRequiredViewAsType(source, R.id.tdc_tc_time_unit_tv, "field 'tdc_tc_time_unit_tv'", TextView.class);
    target.tdc_tc_mileage_money_tv = Utils.findRequiredViewAsType(source, R.id.tdc_tc_mileage_money_tv, "field 'tdc_tc_mileage_money_tv'", TextView.class);
    target.tdc_tc_mileage_tv = Utils.findRequiredViewAsType(source, R.id.tdc_tc_mileage_tv, "field 'tdc_tc_mileage_tv'", TextView.class);
    target.tdc_tc_mileage_unit_tv = Utils.findRequiredViewAsType(source, R.id.tdc_tc_mileage_unit_tv, "field 'tdc_tc_mileage_unit_tv'", TextView.class);
    target.tdc_tc_money_detail_tip_tv = Utils.findRequiredViewAsType(source, R.id.tdc_tc_money_detail_tip_tv, "field 'tdc_tc_money_detail_tip_tv'", TextView.class);
    target.tdc_tc_money_detail_lt = Utils.findRequiredViewAsType(source, R.id.tdc_tc_money_detail_lt, "field 'tdc_tc_money_detail_lt'", ViewGroup.class);
    // Typed as ViewGroup like the other containers bound here, so the layout is free to change the
    // concrete container class for this id.
    target.tdc_dj_lt = Utils.findRequiredViewAsType(source, R.id.tdc_dj_lt, "field 'tdc_dj_lt'", ViewGroup.class);
    target.tdc_dj_start_fare_tv = Utils.findRequiredViewAsType(source, R.id.tdc_dj_start_fare_tv, "field 'tdc_dj_start_fare_tv'", TextView.class);
    target.tdc_dj_time_money_tv = Utils.findRequiredViewAsType(source, R.id.tdc_dj_time_money_tv, "field 'tdc_dj_time_money_tv'", TextView.class);
    target.tdc_dj_time_tv = Utils.findRequiredViewAsType(source, R.id.tdc_dj_time_tv, "field 'tdc_dj_time_tv'", TextView.class);
    target.tdc_dj_time_unit_tv = Utils.findRequiredViewAsType(source, R.id.tdc_dj_time_unit_tv, "field 'tdc_dj_time_unit_tv'", TextView.class);
    target.tdc_dj_mileage_money_tv = Utils.findRequiredViewAsType(source, R.id.tdc_dj_mileage_money_tv, "field 'tdc_dj_mileage_money_tv'", TextView.class);
    target.tdc_dj_mileage_tv = Utils.findRequiredViewAsType(source, R.id.tdc_dj_mileage_tv, "field 'tdc_dj_mileage_tv'", TextView.class);
    target.tdc_dj_mileage_unit_tv = Utils.findRequiredViewAsType(source, R.id.tdc_dj_mileage_unit_tv, "field 'tdc_dj_mileage_unit_tv'", TextView.class);
    // This container and the two text views below it are independent lookups; the binding does not
    // check that the text views sit inside it.
    target.tdc_dj_ct_lt = Utils.findRequiredViewAsType(source, R.id.tdc_dj_ct_lt, "field 'tdc_dj_ct_lt'", ViewGroup.class);
    target.tdc_dj_ct_money_tv = Utils.findRequiredViewAsType(source, R.id.tdc_dj_ct_money_tv, "field 'tdc_dj_ct_money_tv'", TextView.class);
    target.tdc_dj_ct_tip_tv = Utils.findRequiredViewAsType(source, R.id.tdc_dj_ct_tip_tv, "field 'tdc_dj_ct_tip_tv'", TextView.class);
    // These container and line lookups come after the text views, so a missing id here surfaces
    // only after all the earlier fields are bound.
    target.tdc_sd_start_fare_lt = Utils.findRequiredViewAsType(source, R.id.tdc_sd_start_fare_lt, "field 'tdc_sd_start_fare_lt'", ViewGroup.class);
    target.tdc_sd_start_fare_line = Utils.findRequiredView(source, R.id.tdc_sd_start_fare_line, "field 'tdc_sd_start_fare_line'");
    target.tdc_sd_time_money_lt = Utils.findRequiredViewAsType(source, R.id.tdc_sd_time_money_lt, "field 'tdc_sd_time_money_lt'", ViewGroup.class);
    target.tdc_sd_time_unit_lt = Utils.findRequiredViewAsType(source, R.id.tdc_sd_time_unit_lt, "field 'tdc_sd_time_unit_lt'", ViewGroup.class);
    target.tdc_sd_time_line = Utils.findRequiredView(source, R.id.tdc_sd_time_line, "field 'tdc_sd_time_line'");
    target.tdc_sd_mileage_money_lt = Utils.findRequiredViewAsType(source, R.id.tdc_sd_mileage_money_lt, "field 'tdc_sd_mileage_money_lt'", ViewGroup.class);
    target.tdc_sd_mileage_unit_lt = Utils.findRequiredViewAsType(source, R.id.tdc_sd_mileage_unit_lt, "field 'tdc_sd_mileage_unit_lt'", ViewGroup.class);
    // Line views are bound as plain View, so only the presence of the id is checked for them.
    target.tdc_tc_time_money_line = Utils.findRequiredView(source, R.id.tdc_tc_time_money_line, "field 'tdc_tc_time_money_line'");
    target.tdc_tc_time_money_lt = Utils.findRequiredViewAsType(source, R.id.tdc_tc_time_money_lt, "field 'tdc_tc_time_money_lt'", ViewGroup.class);
    target.tdc_tc_time_money_tip_lt = Utils.findRequiredViewAsType(source, R.id.tdc_tc_time_money_tip_lt, "field 'tdc_tc_time_money_tip_lt'", ViewGroup.class);
    target.tdc_tc_mileage_money_line = Utils.findRequiredView(source, R.id.tdc_tc_mileage_money_line, "field 'tdc_tc_mileage_money_line'");
    target.tdc_tc_mileage_money_lt = Utils.findRequiredViewAsType(source, R.id.tdc_tc_mileage_money_lt, "field 'tdc_tc_mileage_money_lt'", ViewGroup.class);
    target.tdc_tc_mileage_money_tip_lt = Utils.findRequiredViewAsType(source, R.id.tdc_tc_mileage_money_tip_lt, "field 'tdc_tc_mileage_money_tip_lt'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the views can still be cleared after the field itself is
    // reset.
    MyTripCostDetailsActivity target = this.target;
    // A second call, or a call after a failed release, finds null here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the views, so any later unbind() on this instance
    // reaches the exception above.
    this.target = null;

    // Drops every view reference assigned in the constructor so the views are no longer reachable
    // through the activity's fields; a field added to the constructor needs a matching line here.
    target.tdc_should_pay_tip_tv = null;
    target.tdc_should_pay_tv = null;
    target.tdc_coupon_pay_tv = null;
    target.tdc_balance_pay_tv = null;
    target.tdc_third_pay_tv = null;
    target.tdc_third_pay_tip_tv = null;
    target.tdc_third_pay_lt = null;
    target.tdc_third_pay_line = null;
    target.tdc_sd_lt = null;
    target.tdc_sd_extra_lt = null;
    target.tdc_sd_start_fare_tv = null;
    target.tdc_sd_time_money_tv = null;
    target.tdc_sd_time_tv = null;
    target.tdc_sd_time_unit_tv = null;
    target.tdc_sd_mileage_money_tv = null;
    target.tdc_sd_mileage_tv = null;
    target.tdc_sd_mileage_unit_tv = null;
    target.tdc_tc_lt = null;
    target.tdc_tc_extra_lt = null;
    target.tdc_tc_name_tv = null;
    target.tdc_tc_money_tv = null;
    target.tdc_tc_desc_tv = null;
    target.tdc_tc_time_money_tv = null;
    target.tdc_tc_time_tv = null;
    target.tdc_tc_time_unit_tv = null;
    target.tdc_tc_mileage_money_tv = null;
    target.tdc_tc_mileage_tv = null;
    target.tdc_tc_mileage_unit_tv = null;
    target.tdc_tc_money_detail_tip_tv = null;
    target.tdc_tc_money_detail_lt = null;
    target.tdc_dj_lt = null;
    target.tdc_dj_start_fare_tv = null;
    target.tdc_dj_time_money_tv = null;
    target.tdc_dj_time_tv = null;
    target.tdc_dj_time_unit_tv = null;
    target.tdc_dj_mileage_money_tv = null;
    target.tdc_dj_mileage_tv = null;
    target.tdc_dj_mileage_unit_tv = null;
    target.tdc_dj_ct_lt = null;
    target.tdc_dj_ct_money_tv = null;
    target.tdc_dj_ct_tip_tv = null;
    target.tdc_sd_start_fare_lt = null;
    target.tdc_sd_start_fare_line = null;
    target.tdc_sd_time_money_lt = null;
    target.tdc_sd_time_unit_lt = null;
    target.tdc_sd_time_line = null;
    target.tdc_sd_mileage_money_lt = null;
    target.tdc_sd_mileage_unit_lt = null;
    target.tdc_tc_time_money_line = null;
    target.tdc_tc_time_money_lt = null;
    target.tdc_tc_time_money_tip_lt = null;
    target.tdc_tc_mileage_money_line = null;
    target.tdc_tc_mileage_money_lt = null;
    // This is the last field the constructor binds, so after this line none of the bound views is
    // still reachable through the activity.
    target.tdc_tc_mileage_money_tip_lt = null;
  }
}
