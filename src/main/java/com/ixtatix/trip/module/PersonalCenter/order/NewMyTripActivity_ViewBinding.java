/*
 * Binds NewMyTripActivity's RecyclerView and SmartRefreshLayout from a source view to its fields,
 * and nulls them on unbind. The one-argument constructor searches the activity's own window;
 * unbind may run only once and throws IllegalStateException after that.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMyTripActivity_ViewBinding implements Unbinder {
  private NewMyTripActivity target;

  @UiThread
  public NewMyTripActivity_ViewBinding(NewMyTripActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyTripActivity_ViewBinding(NewMyTripActivity target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another class throws, and the quoted text
    // names the field in that error.
    target.myTripRecycler = Utils.findRequiredViewAsType(source, R.id.my_trip_recycler, "field 'myTripRecycler'", RecyclerView.class);
    target.myTripSmart = Utils.findRequiredViewAsType(source, R.id.my_trip_smart, "field 'myTripSmart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyTripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTripRecycler = null;
    target.myTripSmart = null;
  }
}
