/*
 * Connects MainMapActivity to its layout: the constructor looks up each view by id in the source
 * view, stores it in the activity's field, and gives the location, map-service and in-use tip
 * views click listeners that all forward to onViewClicked. The clickable views are also kept in
 * this object's fields so that unbind can later detach their listeners. unbind nulls the
 * activity's view fields and these references, and the cleared target field makes a second unbind
 * throw.
 */
package com.ixtatix.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixtatix.trip.R;
import com.ixtatix.trip.views.OlaMapFrameLayout;

public class MainMapActivity_ViewBinding implements Unbinder {
  private MainMapActivity target;

  private View viewMapLocation;

  private View viewOnUsingtipLayout;

  private View viewMapService;

  /**
   * Must run on the UI thread after the layout is in place; a missing id or a wrong view type
   * stops binding with an exception naming the field.
   */
  @UiThread
  public MainMapActivity_ViewBinding(final MainMapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mMapTopContainer = Utils.findRequiredViewAsType(source, R.id.map_top_container, "field 'mMapTopContainer'", OlaMapFrameLayout.class);
    target.mOnUsingTip = Utils.findRequiredViewAsType(source, R.id.onUsing_tip, "field 'mOnUsingTip'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast, and that same object gets the listener.
    view = Utils.findRequiredView(source, R.id.on_usingtip_layout, "field 'mOnUsingtipLayout' and method 'onViewClicked'");
    target.mOnUsingtipLayout = Utils.castView(view, R.id.on_usingtip_layout, "field 'mOnUsingtipLayout'", LinearLayout.class);
    viewOnUsingtipLayout = view;
    // The debouncing listener lets one click through and drops further clicks until it re-enables,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mShowTimeTv = Utils.findRequiredViewAsType(source, R.id.show_time_tv, "field 'mShowTimeTv'", TextView.class);
    target.mShowMoneyTv = Utils.findRequiredViewAsType(source, R.id.show_money_tv, "field 'mShowMoneyTv'", TextView.class);
    target.mShowMileageTv = Utils.findRequiredViewAsType(source, R.id.show_mileage_tv, "field 'mShowMileageTv'", TextView.class);
    target.mShowRentInfoLayout = Utils.findRequiredViewAsType(source, R.id.show_rent_info_layout, "field 'mShowRentInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.map_location, "method 'onViewClicked'");
    viewMapLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_service, "method 'onViewClicked'");
    viewMapService = view;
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
    MainMapActivity target = this.target;
    // A second call to unbind ends here with an exception, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mMapTopContainer = null;
    target.mOnUsingTip = null;
    target.mOnUsingtipLayout = null;
    target.mShowTimeTv = null;
    target.mShowMoneyTv = null;
    target.mShowMileageTv = null;
    target.mShowRentInfoLayout = null;

    viewOnUsingtipLayout.setOnClickListener(null);
    viewOnUsingtipLayout = null;
    viewMapLocation.setOnClickListener(null);
    viewMapLocation = null;
    viewMapService.setOnClickListener(null);
    viewMapService = null;
  }
}
