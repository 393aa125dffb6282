/*
 * ButterKnife binding for AdviseActivity. The constructor looks up each annotated view in the
 * source view by id and stores it in the activity's fields, then wires the submit button to
 * onViewClicked through a debouncing listener. unbind reverses all of this by nulling every field
 * and removing the click listener, and it can run only once.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.view.ProgressLoadView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class AdviseActivity_ViewBinding implements Unbinder {
  private AdviseActivity target;

  private View viewSubmitAdvise;

  @UiThread
  public AdviseActivity_ViewBinding(AdviseActivity target) {
    // The one-argument form binds against the activity's window decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviseActivity_ViewBinding(final AdviseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so every id listed here must exist in the layout.
    target.mTitleLeftIv = Utils.findRequiredViewAsType(source, R.id.title_left_iv, "field 'mTitleLeftIv'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    target.mRegularprogressbar = Utils.findRequiredViewAsType(source, R.id.regularprogressbar, "field 'mRegularprogressbar'", ProgressLoadView.class);
    target.mEtComplaint = Utils.findRequiredViewAsType(source, R.id.et_complaint, "field 'mEtComplaint'", EditText.class);
    target.mTvAdvicePhone = Utils.findRequiredViewAsType(source, R.id.tv_advice_phone, "field 'mTvAdvicePhone'", TextView.class);
    target.mAdviceLlPhone = Utils.findRequiredViewAsType(source, R.id.advice_ll_phone, "field 'mAdviceLlPhone'", LinearLayout.class);
    target.mTvAdviceMark = Utils.findRequiredViewAsType(source, R.id.tv_advice_mark, "field 'mTvAdviceMark'", TextView.class);
    target.mLlAdviceInfo = Utils.findRequiredViewAsType(source, R.id.ll_advice_info, "field 'mLlAdviceInfo'", LinearLayout.class);
    target.mAdviceContent = Utils.findRequiredViewAsType(source, R.id.advice_content, "field 'mAdviceContent'", LinearLayout.class);
    // The submit button is looked up once and used both for the field and for the listener. It is
    // kept in viewSubmitAdvise so that unbind can detach that listener later.
    view = Utils.findRequiredView(source, R.id.submit_advise, "field 'mSubmitAdvise' and method 'onViewClicked'");
    target.mSubmitAdvise = Utils.castView(view, R.id.submit_advise, "field 'mSubmitAdvise'", Button.class);
    viewSubmitAdvise = view;
    // DebouncingOnClickListener suppresses taps that follow one another too quickly, so a fast
    // double tap does not call onViewClicked twice in a row.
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
    AdviseActivity target = this.target;
    // target is cleared on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeftIv = null;
    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mRegularprogressbar = null;
    target.mEtComplaint = null;
    target.mTvAdvicePhone = null;
    target.mAdviceLlPhone = null;
    target.mTvAdviceMark = null;
    target.mLlAdviceInfo = null;
    target.mAdviceContent = null;
    target.mSubmitAdvise = null;

    // Removing the listener breaks the button's reference to the anonymous class, which holds the
    // activity.
    viewSubmitAdvise.setOnClickListener(null);
    viewSubmitAdvise = null;
  }
}
