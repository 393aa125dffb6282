/*
 * Binds the password-setting screen's views into fields of SettingPwdActivity and sends taps on
 * the finish button to its onViewClicked. The constructor looks up each view by id, and
 * ButterKnife's Utils throws if a view is missing or has the wrong type. unbind undoes all of it
 * and works once per binding.
 */
package com.ixtatix.trip.module.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class SettingPwdActivity_ViewBinding implements Unbinder {
  private SettingPwdActivity target;

  /**
   * Kept so unbind can remove the click listener from the finish button after the activity's
   * fields are cleared.
   */
  private View finishView;

  @UiThread
  public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPwdActivity_ViewBinding(final SettingPwdActivity target, View source) {
    this.target = target;

    target.mNewPass = Utils.findRequiredViewAsType(source, R.id.newPass, "field 'mNewPass'", EditText.class);
    target.mNewPre = Utils.findRequiredViewAsType(source, R.id.newPre, "field 'mNewPre'", EditText.class);
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'mGetCodeTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.finish_btn, "field 'mFinishBtn' and method 'onViewClicked'");
    target.mFinishBtn = Utils.castView(view, R.id.finish_btn, "field 'mFinishBtn'", Button.class);
    finishView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mGetCodeEt = Utils.findRequiredViewAsType(source, R.id.get_code_et, "field 'mGetCodeEt'", EditText.class);
    target.mSetPwdSucTv = Utils.findRequiredViewAsType(source, R.id.set_pwd_suc_tv, "field 'mSetPwdSucTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPwdActivity target = this.target;
    // Nulling target first makes unbind one-shot: a second call finds null and throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPass = null;
    target.mNewPre = null;
    target.mGetCodeTv = null;
    target.mFinishBtn = null;
    target.mGetCodeEt = null;
    target.mSetPwdSucTv = null;

    // Detaching the listener stops the button from keeping the activity reachable through the
    // anonymous listener.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
