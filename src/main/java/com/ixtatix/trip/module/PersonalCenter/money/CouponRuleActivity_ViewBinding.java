/*
 * Binds the single WebView of the coupon rule screen into the activity's webView field and clears
 * it on unbind; there is no click handling.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class CouponRuleActivity_ViewBinding implements Unbinder {
    private CouponRuleActivity target;

    @UiThread
    public CouponRuleActivity_ViewBinding(CouponRuleActivity target) {
        // Searches for the WebView under the window's decor view, so it must be part of the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponRuleActivity_ViewBinding(CouponRuleActivity target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponRuleActivity target = this.target;
        // Throws on a repeated unbind, since the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webView = null;
    }
}
