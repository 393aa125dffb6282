/*
 * Connects FeedBackDetailActivity's six view fields to the views in its layout and disconnects
 * them again. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any root it is given. Each lookup throws at once if the id is absent
 * or the view has another type. unbind nulls every field and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.ixtatix.trip.module.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
  private FeedBackDetailActivity target;

  @UiThread
  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target, View source) {
    this.target = target;

    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.reContent = Utils.findRequiredViewAsType(source, R.id.reContent, "field 'reContent'", TextView.class);
    target.reTime = Utils.findRequiredViewAsType(source, R.id.reTime, "field 'reTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after the stored
    // reference is dropped.
    FeedBackDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_layout = null;
    target.content = null;
    target.date = null;
    target.status = null;
    target.reContent = null;
    target.reTime = null;
  }
}
