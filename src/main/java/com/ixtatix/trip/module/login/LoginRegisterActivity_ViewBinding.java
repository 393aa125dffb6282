/*
 * Connects LoginRegisterActivity to its layout views and forwards their clicks to the activity.
 * The constructor looks up seven views by id and assigns them to the activity's fields. It
 * attaches debounced click listeners that send taps on the login button, the agreement text and
 * the two clear icons to the activity's onViewClicked. Those four clickable views are also kept
 * here so that unbind can detach their listeners. unbind clears the fields and the listeners and
 * may run only once per binding; a second call throws IllegalStateException.
 */
package com.ixtatix.trip.module.login;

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

public class LoginRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private LoginRegisterActivity target;

    /**
     * The four clickable views are held only so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View viewLoginBtn;
    private View viewAgreementTv;
    private View viewPhoneNumClear;
    private View viewVerifyCodeClear;

    @UiThread
    public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not the
        // stated type; the quoted string names the field in that error.
        target.login_phone_et = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'login_phone_et'", EditText.class);
        target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'mGetCodeTv'", TextView.class);
        target.login_verify_code_et = Utils.findRequiredViewAsType(source, R.id.login_verify_code_et, "field 'login_verify_code_et'", EditText.class);
        // Looked up as a plain View first so the same reference can be cast into the activity
        // field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
        target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
        viewLoginBtn = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // previous one, so a quick double tap gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four views share onViewClicked, which receives the clicked view itself.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'mAgreementTv' and method 'onViewClicked'");
        target.mAgreementTv = Utils.castView(view, R.id.agreement_tv, "field 'mAgreementTv'", TextView.class);
        viewAgreementTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_phone_num_clear_iv, "field 'login_phone_num_clear_iv' and method 'onViewClicked'");
        target.login_phone_num_clear_iv = Utils.castView(view, R.id.login_phone_num_clear_iv, "field 'login_phone_num_clear_iv'", ImageView.class);
        viewPhoneNumClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_verify_code_clear_iv, "field 'login_verify_code_clear_iv' and method 'onViewClicked'");
        target.login_verify_code_clear_iv = Utils.castView(view, R.id.login_verify_code_clear_iv, "field 'login_verify_code_clear_iv'", ImageView.class);
        viewVerifyCodeClear = view;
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
        LoginRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so a second unbind fails at the check above.
        this.target = null;

        target.login_phone_et = null;
        target.mGetCodeTv = null;
        target.login_verify_code_et = null;
        target.mLoginBtn = null;
        target.mAgreementTv = null;
        target.login_phone_num_clear_iv = null;
        target.login_verify_code_clear_iv = null;

        // Removing the listeners drops the views' references to the activity, which the anonymous
        // listeners hold through target.
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewAgreementTv.setOnClickListener(null);
        viewAgreementTv = null;
        viewPhoneNumClear.setOnClickListener(null);
        viewPhoneNumClear = null;
        viewVerifyCodeClear.setOnClickListener(null);
        viewVerifyCodeClear = null;
    }
}
