/*
 * Finds the WebView in HelpCenterActivity's layout and assigns it to mHelperWv. unbind clears that
 * field and the stored activity, and throws if it is called a second time.
 */
package com.ixtatix.trip.module.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
    private HelpCenterActivity target;

    @UiThread
    public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
        // Uses the window's decor view as the root when searching for the WebView id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
        this.target = target;

        // Throws if the layout has no helper_wv view or if that view is not a WebView.
        target.mHelperWv = Utils.findRequiredViewAsType(source, R.id.helper_wv, "field 'mHelperWv'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHelperWv = null;
    }
}
