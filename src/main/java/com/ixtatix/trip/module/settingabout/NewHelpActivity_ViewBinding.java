/*
 * Binds four LinearLayout views of NewHelpActivity: usrCarGuide, FAQ, userAgreement and feedback.
 * Each is assigned to an activity field and sends clicks to onViewClicked through a debouncing
 * listener. The views are also kept here so unbind can detach the listeners. unbind clears the
 * activity fields first, then the listeners, and may run only once.
 */
package com.ixtatix.trip.module.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class NewHelpActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and a null value means the bindings are
   * already cleared.
   */
  private NewHelpActivity target;

  /**
   * Kept apart from the activity fields so the listeners can still be removed after those fields
   * are nulled.
   */
  private View usrCarGuideView;

  private View faqView;

  private View userAgreementView;

  private View feedbackView;

  @UiThread
  public NewHelpActivity_ViewBinding(NewHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHelpActivity_ViewBinding(final NewHelpActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View and then cast, because the same view serves both the field and
    // the click handler. The message string names both uses in any failure.
    view = Utils.findRequiredView(source, R.id.usr_car_guide, "field 'usrCarGuide' and method 'onViewClicked'");
    // castView throws if the view found is not a LinearLayout.
    target.usrCarGuide = Utils.castView(view, R.id.usr_car_guide, "field 'usrCarGuide'", LinearLayout.class);
    usrCarGuideView = view;
    // Clicks that come too quickly after one another are ignored by the debouncing listener before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.FAQ, "field 'FAQ' and method 'onViewClicked'");
    target.FAQ = Utils.castView(view, R.id.FAQ, "field 'FAQ'", LinearLayout.class);
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onViewClicked'");
    target.userAgreement = Utils.castView(view, R.id.user_agreement, "field 'userAgreement'", LinearLayout.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHelpActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy of target lets the activity's fields be cleared after this.target has been
    // nulled.
    target.usrCarGuide = null;
    target.FAQ = null;
    target.userAgreement = null;
    target.feedback = null;

    usrCarGuideView.setOnClickListener(null);
    usrCarGuideView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
