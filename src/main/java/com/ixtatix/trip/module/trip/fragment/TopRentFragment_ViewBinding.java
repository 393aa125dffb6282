/*
 * Binds TopRentFragment's four views by id from the given root and sends clicks on the
 * bar_left_img and rent_finish views to the fragment's onViewClicked, which picks the action by
 * id. unbind clears the fragment's fields and both listeners, and a second call throws
 * IllegalStateException.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class TopRentFragment_ViewBinding implements Unbinder {
  private TopRentFragment target;

  private View viewBarLeftImg;

  private View viewRentFinish;

  @UiThread
  public TopRentFragment_ViewBinding(final TopRentFragment target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.bar_left_img, "field 'mBarLeftImg' and method 'onViewClicked'");
    target.mBarLeftImg = Utils.castView(view, R.id.bar_left_img, "field 'mBarLeftImg'", ImageView.class);
    viewBarLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTopTip gets no listener, so its clicks never reach onViewClicked.
    target.mTopTip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'mTopTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rent_finish, "field 'mRentFinish' and method 'onViewClicked'");
    target.mRentFinish = Utils.castView(view, R.id.rent_finish, "field 'mRentFinish'", TextView.class);
    viewRentFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootview'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopRentFragment target = this.target;
    // The target field doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLeftImg = null;
    target.mTopTip = null;
    target.mRentFinish = null;
    target.mRootview = null;

    // Detaching the listeners releases the fragment captured by the click callbacks.
    viewBarLeftImg.setOnClickListener(null);
    viewBarLeftImg = null;
    viewRentFinish.setOnClickListener(null);
    viewRentFinish = null;
  }
}
