/*
 * Attaches debouncing click listeners to four views in SettingActivity's layout, all sending
 * clicks to onViewClicked. It keeps those views so unbind can detach them. The activity has no
 * bound fields, so unbind only clears the stored activity and the listeners, and it throws if
 * called twice.
 */
package com.ixtatix.trip.module.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, which is null once unbind has run.
     */
    private SettingActivity target;

    private View accountSafeView;
    private View helpView;
    private View legalProvisionsView;
    private View loginOutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks account_safe_rl. The message names onViewClicked as the
        // method that needs the view.
        view = Utils.findRequiredView(source, R.id.account_safe_rl, "method 'onViewClicked'");
        accountSafeView = view;
        // Each view gets its own listener, and each passes the clicked view on so onViewClicked
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_rl, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.legal_provisions_rl, "method 'onViewClicked'");
        legalProvisionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_out_btn, "method 'onViewClicked'");
        loginOutView = view;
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
        // Checks and clears the field directly, since no fields on the activity need clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which refer
        // to the activity.
        accountSafeView.setOnClickListener(null);
        accountSafeView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        legalProvisionsView.setOnClickListener(null);
        legalProvisionsView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
    }
}
