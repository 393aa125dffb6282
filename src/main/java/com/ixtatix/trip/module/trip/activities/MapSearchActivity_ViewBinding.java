/*
 * Connects MapSearchActivity's @BindView fields and its click handler to the views in its layout,
 * and undoes that on unbind. The one-argument constructor looks the views up under the window's
 * decor view. The two-argument constructor assigns each field from source by id and fails if a
 * required view is missing or has the wrong type. Both clickable views call target.onViewClicked
 * through a debouncing listener. Those views are kept so that unbind can remove their listeners.
 * unbind may run only once; a second call throws.
 */
package com.ixtatix.trip.module.trip.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class MapSearchActivity_ViewBinding implements Unbinder {
  private MapSearchActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View mapInputCancelView;

  private View mapInputTopView;

  @UiThread
  public MapSearchActivity_ViewBinding(MapSearchActivity target) {
    // Delegates using the decor view, so views are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSearchActivity_ViewBinding(final MapSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mMapInput = Utils.findRequiredViewAsType(source, R.id.map_input, "field 'mMapInput'", EditText.class);
    // The description string appears in the exception message if the view with this id is not
    // found.
    view = Utils.findRequiredView(source, R.id.map_input_cancel, "field 'mMapInputCancel' and method 'onViewClicked'");
    target.mMapInputCancel = Utils.castView(view, R.id.map_input_cancel, "field 'mMapInputCancel'", TextView.class);
    mapInputCancelView = view;
    // ButterKnife's debouncing listener suppresses repeated clicks that arrive in quick
    // succession, then forwards the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_input_top, "field 'mMapInputTop' and method 'onViewClicked'");
    target.mMapInputTop = Utils.castView(view, R.id.map_input_top, "field 'mMapInputTop'", LinearLayout.class);
    mapInputTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSearchActivity target = this.target;
    // target is cleared just below, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapInput = null;
    target.mMapInputCancel = null;
    target.mMapInputTop = null;
    target.mRecyclerView = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    mapInputCancelView.setOnClickListener(null);
    mapInputCancelView = null;
    mapInputTopView.setOnClickListener(null);
    mapInputTopView = null;
  }
}
