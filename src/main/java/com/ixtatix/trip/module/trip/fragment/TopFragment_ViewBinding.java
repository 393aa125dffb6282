/*
 * Connects TopFragment's bound view fields and its onViewClicked handler to an inflated layout,
 * and undoes that link. The constructor looks up each required view by id, casts it to the field's
 * type and puts debouncing click listeners on left_ll and top_right. Those two views are kept in
 * fields so unbind can remove their listeners. unbind nulls every field it set and can run only
 * once.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class TopFragment_ViewBinding implements Unbinder {
  private TopFragment target;

  private View view2131231084;

  private View view2131231403;

  @UiThread
  public TopFragment_ViewBinding(final TopFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or is of the wrong type, and the message names
    // the field.
    target.mBarLeftImg = Utils.findRequiredViewAsType(source, R.id.bar_left_img, "field 'mBarLeftImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_ll, "field 'mLeftLl' and method 'onViewClicked'");
    target.mLeftLl = Utils.castView(view, R.id.left_ll, "field 'mLeftLl'", LinearLayout.class);
    view2131231084 = view;
    // Repeat clicks in quick succession are suppressed, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopTip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'mTopTip'", TextView.class);
    target.mMapScan = Utils.findRequiredViewAsType(source, R.id.map_scan, "field 'mMapScan'", ImageView.class);
    target.mTopRightTxt = Utils.findRequiredViewAsType(source, R.id.top_right_txt, "field 'mTopRightTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right, "field 'mTopRight' and method 'onViewClicked'");
    target.mTopRight = Utils.castView(view, R.id.top_right, "field 'mTopRight'", RelativeLayout.class);
    view2131231403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootview'", CardView.class);
    target.top_Img = Utils.findRequiredViewAsType(source, R.id.top_tip_img, "field 'top_Img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopFragment target = this.target;
    // The target is cleared at once, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLeftImg = null;
    target.mLeftLl = null;
    target.mTopTip = null;
    target.mMapScan = null;
    target.mTopRightTxt = null;
    target.mTopRight = null;
    target.mRootview = null;
    target.top_Img = null;

    // Removing the listeners drops their references to the fragment.
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
  }
}
