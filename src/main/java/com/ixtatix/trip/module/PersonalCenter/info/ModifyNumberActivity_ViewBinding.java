/*
 * Connects ModifyNumberActivity's view fields to the views in its layout and routes submit-button
 * taps to onViewClicked; unbind undoes both. Binding must happen after setContentView, because
 * each required lookup throws when its id is absent from the source tree.
 */
package com.ixtatix.trip.module.PersonalCenter.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ModifyNumberActivity_ViewBinding implements Unbinder {
  private ModifyNumberActivity target;

  private View submitBtnView;

  @UiThread
  public ModifyNumberActivity_ViewBinding(ModifyNumberActivity target) {
    // Uses the window's decor view as the search root, so every id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNumberActivity_ViewBinding(final ModifyNumberActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'mPhoneNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    // Kept only so unbind can detach the listener later.
    submitBtnView = view;
    // The debouncing listener collapses taps that land in the same main-thread frame into one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNumberEt = Utils.findRequiredViewAsType(source, R.id.number_et, "field 'mNumberEt'", EditText.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", LinearLayout.class);
    target.mImageTv = Utils.findRequiredViewAsType(source, R.id.image_tv, "field 'mImageTv'", TextView.class);
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'mGetCodeTv'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNumberActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumberTv = null;
    target.mSubmitBtn = null;
    target.mNumberEt = null;
    target.mNumberTv = null;
    target.mImageTv = null;
    target.mGetCodeTv = null;
    target.mCodeEt = null;
    target.mCodeTv = null;

    // Detaching the listener stops a late tap from calling into the unbound activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
