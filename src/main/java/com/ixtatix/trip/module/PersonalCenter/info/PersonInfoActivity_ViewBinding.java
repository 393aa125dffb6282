/*
 * Connects PersonInfoActivity's annotated fields to views under a root view, and routes clicks on
 * the five clickable rows and buttons to onViewClicked. The constructor looks up each required id,
 * fails if a view is missing or of the wrong type, and keeps its own references to the clickable
 * views. unbind reverses everything: it nulls the activity's fields, detaches those click
 * listeners, and refuses a second call.
 */
package com.ixtatix.trip.module.PersonalCenter.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * target is non-null from construction until unbind, which uses it as the already-cleared marker.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Clickable views are kept apart from the target's fields, so unbind can still reach them after
   * it has nulled those fields.
   */
  private View headView;

  private View nickView;

  private View idStatusView;

  private View dlStatusView;

  private View exitView;

  /**
   * Uses the window's decor view as root so lookups cover the whole content layout. It must
   * therefore run after the activity's content view is set.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_info_head_lt, "field 'user_info_head_lt' and method 'onViewClicked'");
    target.user_info_head_lt = Utils.castView(view, R.id.user_info_head_lt, "field 'user_info_head_lt'", ViewGroup.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_nick_lt, "field 'user_info_nick_lt' and method 'onViewClicked'");
    target.user_info_nick_lt = Utils.castView(view, R.id.user_info_nick_lt, "field 'user_info_nick_lt'", ViewGroup.class);
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone row is bound without a listener, which is why unbind has no listener to clear for
    // it.
    target.user_info_phone_lt = Utils.findRequiredViewAsType(source, R.id.user_info_phone_lt, "field 'user_info_phone_lt'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.user_info_id_status_lt, "field 'user_info_id_status_lt' and method 'onViewClicked'");
    target.user_info_id_status_lt = Utils.castView(view, R.id.user_info_id_status_lt, "field 'user_info_id_status_lt'", ViewGroup.class);
    idStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_dl_status_lt, "field 'user_info_dl_status_lt' and method 'onViewClicked'");
    target.user_info_dl_status_lt = Utils.castView(view, R.id.user_info_dl_status_lt, "field 'user_info_dl_status_lt'", ViewGroup.class);
    dlStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_exit_btn, "field 'user_info_exit_btn' and method 'onViewClicked'");
    target.user_info_exit_btn = Utils.castView(view, R.id.user_info_exit_btn, "field 'user_info_exit_btn'", Button.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound with findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.user_info_head_iv = Utils.findRequiredViewAsType(source, R.id.user_info_head_iv, "field 'user_info_head_iv'", CircleImageView.class);
    target.user_info_nick_tv = Utils.findRequiredViewAsType(source, R.id.user_info_nick_tv, "field 'user_info_nick_tv'", TextView.class);
    target.user_info_phone_tv = Utils.findRequiredViewAsType(source, R.id.user_info_phone_tv, "field 'user_info_phone_tv'", TextView.class);
    target.user_info_id_status_tv = Utils.findRequiredViewAsType(source, R.id.user_info_id_status_tv, "field 'user_info_id_status_tv'", TextView.class);
    target.user_info_dl_status_tv = Utils.findRequiredViewAsType(source, R.id.user_info_dl_status_tv, "field 'user_info_dl_status_tv'", TextView.class);
    target.user_info_id_status_tip_tv = Utils.findRequiredViewAsType(source, R.id.user_info_id_status_tip_tv, "field 'user_info_id_status_tip_tv'", TextView.class);
    target.user_info_dl_status_tip_tv = Utils.findRequiredViewAsType(source, R.id.user_info_dl_status_tip_tv, "field 'user_info_dl_status_tip_tv'", TextView.class);
    target.idCard_img = Utils.findRequiredViewAsType(source, R.id.idCard_img, "field 'idCard_img'", ImageView.class);
    target.carDrive_img = Utils.findRequiredViewAsType(source, R.id.carDrive_img, "field 'carDrive_img'", ImageView.class);
  }

  /**
   * Nulls this.target before anything else, so a second call throws IllegalStateException instead
   * of clearing twice. Listeners are detached last, using the separately kept view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_info_head_lt = null;
    target.user_info_nick_lt = null;
    target.user_info_phone_lt = null;
    target.user_info_id_status_lt = null;
    target.user_info_dl_status_lt = null;
    target.user_info_exit_btn = null;
    target.user_info_head_iv = null;
    target.user_info_nick_tv = null;
    target.user_info_phone_tv = null;
    target.user_info_id_status_tv = null;
    target.user_info_dl_status_tv = null;
    target.user_info_id_status_tip_tv = null;
    target.user_info_dl_status_tip_tv = null;
    target.idCard_img = null;
    target.carDrive_img = null;

    headView.setOnClickListener(null);
    headView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    idStatusView.setOnClickListener(null);
    idStatusView = null;
    dlStatusView.setOnClickListener(null);
    dlStatusView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
