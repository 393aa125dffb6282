/*
 * Connects SettingPwdActivity's six digit boxes to their layout views. The constructor finds each
 * box by id, throwing if one is missing or is not an EditText, and assigns it to the activity's
 * field; unbind sets those fields to null again. No listeners are attached here; the activity adds
 * its own text watchers after binding. Each binding can be unbound once, and a second call throws
 * IllegalStateException.
 */
package com.ixtatix.trip.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class SettingPwdActivity_ViewBinding implements Unbinder {
    private SettingPwdActivity target;

    @UiThread
    public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
        // Searches the whole window, so all six ids must be in the activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingPwdActivity_ViewBinding(SettingPwdActivity target, View source) {
        this.target = target;

        target.mPwd1Et = Utils.findRequiredViewAsType(source, R.id.pwd_1_et, "field 'mPwd1Et'", EditText.class);
        target.mPwd2Et = Utils.findRequiredViewAsType(source, R.id.pwd_2_et, "field 'mPwd2Et'", EditText.class);
        target.mPwd3Et = Utils.findRequiredViewAsType(source, R.id.pwd_3_et, "field 'mPwd3Et'", EditText.class);
        target.mPwd4Et = Utils.findRequiredViewAsType(source, R.id.pwd_4_et, "field 'mPwd4Et'", EditText.class);
        target.mPwd5Et = Utils.findRequiredViewAsType(source, R.id.pwd_5_et, "field 'mPwd5Et'", EditText.class);
        target.mPwd6Et = Utils.findRequiredViewAsType(source, R.id.pwd_6_et, "field 'mPwd6Et'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind fails at the check above.
        this.target = null;

        target.mPwd1Et = null;
        target.mPwd2Et = null;
        target.mPwd3Et = null;
        target.mPwd4Et = null;
        target.mPwd5Et = null;
        target.mPwd6Et = null;
    }
}
