/*
 * Connects CarSearchActivity's two view fields to the views with matching ids and disconnects them
 * on unbind. The single-argument constructor searches the activity's window decor view. Any
 * required view that is missing or of the wrong type makes construction fail, and the quoted field
 * name identifies it in that error. unbind nulls the fields and throws if it is called a second
 * time.
 */
package com.ixtatix.trip.module.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.widget.CenterTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;

public class CarSearchActivity_ViewBinding implements Unbinder {
  private CarSearchActivity target;

  @UiThread
  public CarSearchActivity_ViewBinding(CarSearchActivity target) {
    // Uses the whole window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSearchActivity_ViewBinding(CarSearchActivity target, View source) {
    this.target = target;

    target.mCarXrv = Utils.findRequiredViewAsType(source, R.id.car_xrv, "field 'mCarXrv'", XRecyclerView.class);
    target.mSearchTipCtv = Utils.findRequiredViewAsType(source, R.id.search_tip_ctv, "field 'mSearchTipCtv'", CenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSearchActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarXrv = null;
    target.mSearchTipCtv = null;
  }
}
