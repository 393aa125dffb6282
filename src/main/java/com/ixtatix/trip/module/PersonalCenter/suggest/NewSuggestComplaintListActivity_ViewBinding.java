/*
 * ButterKnife binding for NewSuggestComplaintListActivity. The constructor fills mRecyclerView,
 * mRefreshLayout and back from the source view by id, and makes back call onViewClicked through a
 * debouncing listener. unbind nulls those fields and detaches the listener; a second call throws
 * because target has already been cleared.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewSuggestComplaintListActivity_ViewBinding implements Unbinder {
  private NewSuggestComplaintListActivity target;

  private View viewBack;

  @UiThread
  public NewSuggestComplaintListActivity_ViewBinding(NewSuggestComplaintListActivity target) {
    // Binding against the decor view requires setContentView to have run, which onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSuggestComplaintListActivity_ViewBinding(final NewSuggestComplaintListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.complaint_suggest_Recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // back is kept in viewBack so that unbind can remove the click listener that refers to the
    // activity.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSuggestComplaintListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.back = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
