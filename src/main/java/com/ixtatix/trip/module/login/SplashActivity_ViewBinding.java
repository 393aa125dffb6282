/*
 * Connects SplashActivity's views to its fields and its click handler. The constructor looks up
 * skip, advertising_tx and advertising in the given root, and taps on skip and advertising reach
 * onViewClicked. unbind clears all of this, and a second call throws.
 */
package com.ixtatix.trip.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewSkip;

  private View viewAdvertising;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Throws, with this description in the message, when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    viewSkip = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.advertising_tx = Utils.findRequiredViewAsType(source, R.id.advertising_tx, "field 'advertising_tx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advertising, "method 'onViewClicked'");
    viewAdvertising = view;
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
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip = null;
    target.advertising_tx = null;

    // Listeners are removed so the views no longer reference the activity.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewAdvertising.setOnClickListener(null);
    viewAdvertising = null;
  }
}
