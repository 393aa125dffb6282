/*
 * Assigns SplashSlideActivity's five bound views by id, looking under the decor view by default,
 * and sets them to null on unbind. No click listeners are set. A second unbind throws.
 */
package com.ixtatix.trip.module.trip.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class SplashSlideActivity_ViewBinding implements Unbinder {
  private SplashSlideActivity target;

  @UiThread
  public SplashSlideActivity_ViewBinding(SplashSlideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashSlideActivity_ViewBinding(SplashSlideActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The skip text is bound from the view with id activity_splash_slide, which must be a
    // TextView.
    target.tvIgnore = Utils.findRequiredViewAsType(source, R.id.activity_splash_slide, "field 'tvIgnore'", TextView.class);
    target.ivPointOne = Utils.findRequiredViewAsType(source, R.id.ivPointOne, "field 'ivPointOne'", ImageView.class);
    target.ivPointTwo = Utils.findRequiredViewAsType(source, R.id.ivPointTwo, "field 'ivPointTwo'", ImageView.class);
    target.ivPointThree = Utils.findRequiredViewAsType(source, R.id.ivPointThree, "field 'ivPointThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashSlideActivity target = this.target;
    // Guards against a repeat unbind, because target is cleared on the line that follows.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvIgnore = null;
    target.ivPointOne = null;
    target.ivPointTwo = null;
    target.ivPointThree = null;
  }
}
