/*
 * Wires AuthInfoActivity's annotated view fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the root and delegates
 * to the two-argument form, which assigns each field in turn. unbind nulls those same fields and
 * can run only once per binding.
 */
package com.ixtatix.trip.module.PersonalCenter.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class AuthInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AuthInfoActivity activity;

  @UiThread public AuthInfoActivity_ViewBinding(AuthInfoActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread public AuthInfoActivity_ViewBinding(AuthInfoActivity activity, View view) {
    this.activity = activity;
    // findRequiredViewAsType throws if the id is absent from the view tree or the view is not a
    // TextView, and the description string names the field in that error.
    activity.user_info_id_tip = Utils.findRequiredViewAsType(view, R.id.user_info_id_tip, "field 'user_info_id_tip'", TextView.class);
    // The two section containers are bound as plain View, so only their presence is checked, not
    // their type.
    activity.user_info_id_lt = Utils.findRequiredView(view, R.id.user_info_id_lt, "field 'user_info_id_lt'");
    activity.user_info_dl_tip = Utils.findRequiredViewAsType(view, R.id.user_info_dl_tip, "field 'user_info_dl_tip'", TextView.class);
    activity.user_info_dl_lt = Utils.findRequiredView(view, R.id.user_info_dl_lt, "field 'user_info_dl_lt'");
    activity.user_info_relname_tv = Utils.findRequiredViewAsType(view, R.id.user_info_relname_tv, "field 'user_info_relname_tv'", TextView.class);
    activity.user_info_id_tv = Utils.findRequiredViewAsType(view, R.id.user_info_id_tv, "field 'user_info_id_tv'", TextView.class);
    activity.user_info_iddate_tv = Utils.findRequiredViewAsType(view, R.id.user_info_iddate_tv, "field 'user_info_iddate_tv'", TextView.class);
    activity.user_info_dlnum_tv = Utils.findRequiredViewAsType(view, R.id.user_info_dlnum_tv, "field 'user_info_dlnum_tv'", TextView.class);
    activity.user_info_dlcar_tv = Utils.findRequiredViewAsType(view, R.id.user_info_dlcar_tv, "field 'user_info_dlcar_tv'", TextView.class);
    activity.user_info_dldate_tv = Utils.findRequiredViewAsType(view, R.id.user_info_dldate_tv, "field 'user_info_dldate_tv'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, and subclasses that override this method must call
   * super.
   */
  @Override @CallSuper public void unbind() {
    AuthInfoActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.user_info_id_tip = null;
    activity.user_info_id_lt = null;
    activity.user_info_dl_tip = null;
    activity.user_info_dl_lt = null;
    activity.user_info_relname_tv = null;
    activity.user_info_id_tv = null;
    activity.user_info_iddate_tv = null;
    activity.user_info_dlnum_tv = null;
    activity.user_info_dlcar_tv = null;
    activity.user_info_dldate_tv = null;
  }
}
