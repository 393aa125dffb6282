/*
 * Connects AccountSafeActivity to its layout. It looks up the identity label and three clickable
 * rows, keeps the rows, and sends their clicks to target.onViewClicked through debouncing
 * listeners. unbind reverses this once, clearing the activity field and every listener, and a
 * second call throws.
 */
package com.ixtatix.trip.module.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null by unbind, which is how a repeated unbind is detected.
     */
    private AccountSafeActivity target;

    /**
     * The row views are kept only so that unbind can remove their listeners.
     */
    private View identifyNameView;
    private View settingPwdView;
    private View unregisterAccountView;

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        // With no source view given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view is not a TextView. The string
        // names the field in that error.
        target.mIdentifyNameTv = Utils.findRequiredViewAsType(source, R.id.identify_name_tv, "field 'mIdentifyNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.identify_name_rl, "method 'onViewClicked'");
        identifyNameView = view;
        // The debouncing listener ignores a click that follows another one before its debounce
        // resets, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.unregister_account_rl, "method 'onViewClicked'");
        unregisterAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_pwd_rl, "method 'onViewClicked'");
        settingPwdView = view;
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
        AccountSafeActivity target = this.target;
        // Unbinding twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field releases the activity's reference to the label view after unbinding.
        target.mIdentifyNameTv = null;

        identifyNameView.setOnClickListener(null);
        identifyNameView = null;
        unregisterAccountView.setOnClickListener(null);
        unregisterAccountView = null;
        settingPwdView.setOnClickListener(null);
        settingPwdView = null;
    }
}
