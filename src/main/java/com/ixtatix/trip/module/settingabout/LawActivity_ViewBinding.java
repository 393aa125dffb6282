/*
 * Finds the agreement WebView and the local-content ScrollView in LawActivity's layout and assigns
 * them to its fields. unbind clears both fields and the stored activity, and a second unbind
 * throws.
 */
package com.ixtatix.trip.module.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class LawActivity_ViewBinding implements Unbinder {
    private LawActivity target;

    @UiThread
    public LawActivity_ViewBinding(LawActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawActivity_ViewBinding(LawActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has the wrong type, so both views
        // must exist in the layout.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.agreement_wv, "field 'mWebView'", WebView.class);
        target.mLocalDataSv = Utils.findRequiredViewAsType(source, R.id.local_data_sv, "field 'mLocalDataSv'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mLocalDataSv = null;
    }
}
