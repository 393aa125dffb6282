/*
 * Wires the activity's @BindView fields and @OnClick method to the inflated layout. The
 * constructor finds each required view under the source root and stores it in the target's field.
 * The back and submit views get debouncing click listeners that forward to onViewClicked. unbind
 * clears the fields and the listeners in the reverse direction.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class SuggestComplaintsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SuggestComplaintsActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View backView;
  private View submitView;

  @UiThread
  public SuggestComplaintsActivity_ViewBinding(SuggestComplaintsActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestComplaintsActivity_ViewBinding(final SuggestComplaintsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is missing or the view has the wrong type.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap on submit does
    // not trigger two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_advise, "field 'submit_advise' and method 'onViewClicked'");
    target.submit_advise = Utils.castView(view, R.id.submit_advise, "field 'submit_advise'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_complaint = Utils.findRequiredViewAsType(source, R.id.et_complaint, "field 'et_complaint'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestComplaintsActivity target = this.target;
    // A second unbind fails here instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.back = null;
    target.status = null;
    target.submit_advise = null;
    target.et_complaint = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
