/*
 * Binds AboutActivity's version and protocol text views and routes clicks on the protocol view to
 * onViewClicked. unbind reverses this by clearing the fields and the click listener.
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

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View protocolView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // The window's decor view is used as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.about_name_version_tv = Utils.findRequiredViewAsType(source, R.id.about_name_version_tv, "field 'about_name_version_tv'", TextView.class);
        // findRequiredView throws IllegalStateException when the id is absent, and uses the
        // description text in its message.
        view = Utils.findRequiredView(source, R.id.about_protocol_tv, "field 'about_protocol_tv' and method 'onViewClicked'");
        target.about_protocol_tv = Utils.castView(view, R.id.about_protocol_tv, "field 'about_protocol_tv'", TextView.class);
        protocolView = view;
        // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.about_name_version_tv = null;
        target.about_protocol_tv = null;

        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
