/*
 * Binds the recycler, refresh layout and empty view of NewCheckIllegalActivity from the activity's
 * decor view or from a given root. The first two must exist with their declared types, while the
 * empty view only has to exist as a plain View. unbind nulls all three fields and throws if the
 * bindings were already cleared.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCheckIllegalActivity_ViewBinding implements Unbinder {
  private NewCheckIllegalActivity target;

  @UiThread
  public NewCheckIllegalActivity_ViewBinding(NewCheckIllegalActivity target) {
    // Using the decor view as root means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCheckIllegalActivity_ViewBinding(NewCheckIllegalActivity target, View source) {
    this.target = target;

    target.checkIllegalRecycler = Utils.findRequiredViewAsType(source, R.id.check_illegal_recycler, "field 'checkIllegalRecycler'", RecyclerView.class);
    target.illegal_Smart = Utils.findRequiredViewAsType(source, R.id.illegal_Smart, "field 'illegal_Smart'", SmartRefreshLayout.class);
    // Uses findRequiredView without a type check, because the field is a plain View.
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCheckIllegalActivity target = this.target;
    // Throws on a second unbind, because target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkIllegalRecycler = null;
    target.illegal_Smart = null;
    target.empty_view = null;
  }
}
