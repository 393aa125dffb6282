/*
 * Connects JourneyActivity's two annotated view fields to views found under a source view and
 * sends clicks on both views to its onViewClicked. The constructor fills the fields and keeps its
 * own references to the two views, so that unbind can later detach their listeners and clear the
 * fields. A binding can be cleared only once.
 */
package com.ixtatix.trip.module.trip.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JourneyActivity_ViewBinding implements Unbinder {
  private JourneyActivity target;

  private View recyclerViewView;
  private View refreshLayoutView;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, and the description
   * string names the field and method in that error.
   */
  @UiThread public JourneyActivity_ViewBinding(final JourneyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView' and method 'onViewClicked'");
    target.mRecyclerView = Utils.castView(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    recyclerViewView = view;
    // Clicks go through a debouncing listener, so rapid repeated taps are collapsed before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout' and method 'onViewClicked'");
    target.mRefreshLayout = Utils.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    refreshLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    JourneyActivity target = this.target;
    // The first unbind nulls target, so a second call on the same binding lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, so the views
    // stop referencing it once the fields are cleared.
    recyclerViewView.setOnClickListener(null);
    recyclerViewView = null;
    refreshLayoutView.setOnClickListener(null);
    refreshLayoutView = null;
  }
}
