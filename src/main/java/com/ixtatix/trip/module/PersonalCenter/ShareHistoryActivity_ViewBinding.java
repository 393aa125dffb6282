/*
 * Binds and clears the two @BindView fields of ShareHistoryActivity. The one-argument constructor
 * looks the views up under the activity window's decor view, and the two-argument one under a
 * given root. Both require each view to exist with its declared type. unbind nulls the fields and
 * may run only once.
 */
package com.ixtatix.trip.module.PersonalCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class ShareHistoryActivity_ViewBinding implements Unbinder {
  private ShareHistoryActivity target;

  @UiThread
  public ShareHistoryActivity_ViewBinding(ShareHistoryActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareHistoryActivity_ViewBinding(ShareHistoryActivity target, View source) {
    this.target = target;

    target.shareRecycler = Utils.findRequiredViewAsType(source, R.id.share_Recycler, "field 'shareRecycler'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareHistoryActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareRecycler = null;
    target.scrollview = null;
  }
}
