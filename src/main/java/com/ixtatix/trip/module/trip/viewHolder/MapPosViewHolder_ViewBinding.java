/*
 * Assigns MapPosViewHolder's two view fields from the item view, failing at bind time if either id
 * is absent or of another type, and nulls them again on unbind.
 */
package com.ixtatix.trip.module.trip.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class MapPosViewHolder_ViewBinding implements Unbinder {
  private MapPosViewHolder target;

  @UiThread
  public MapPosViewHolder_ViewBinding(MapPosViewHolder target, View source) {
    this.target = target;

    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPosViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescription = null;
    target.mRootView = null;
  }
}
