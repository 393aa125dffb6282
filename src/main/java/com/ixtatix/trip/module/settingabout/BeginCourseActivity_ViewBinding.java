/*
 * Looks up BeginCourseActivity's WebView by id and stores it in mHelperWv. unbind clears that
 * field and throws IllegalStateException if called a second time.
 */
package com.ixtatix.trip.module.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class BeginCourseActivity_ViewBinding implements Unbinder {
    private BeginCourseActivity target;

    @UiThread
    public BeginCourseActivity_ViewBinding(BeginCourseActivity target) {
        // The search starts from the window decor view, so setContentView must have run before
        // binding, as it does in BeginCourseActivity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeginCourseActivity_ViewBinding(BeginCourseActivity target, View source) {
        this.target = target;

        target.mHelperWv = Utils.findRequiredViewAsType(source, R.id.helper_wv, "field 'mHelperWv'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeginCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHelperWv = null;
    }
}
