/*
 * Binds the share and rulers text views of the share screen and sends clicks on either to the
 * activity's onViewClicked(View), which receives the clicked view to tell them apart. unbind nulls
 * both fields and detaches both listeners, and a second unbind throws.
 */
package com.ixtatix.trip.module.PersonalCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;
    private View viewRulers;
    private View viewShare;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        // Looks the views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;
        // Throws IllegalStateException if the layout has no share view, and castView does the same
        // if it is not a TextView; the message names the field and the click method.
        View view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
        this.viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.rulers, "field 'rulers' and method 'onViewClicked'");
        target.rulers = Utils.castView(view2, R.id.rulers, "field 'rulers'", TextView.class);
        this.viewRulers = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        // Null here means unbind already ran; target is cleared before the fields, so a repeated
        // call fails fast instead of touching the activity again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.share = null;
        target.rulers = null;
        this.viewShare.setOnClickListener(null);
        this.viewShare = null;
        this.viewRulers.setOnClickListener(null);
        this.viewRulers = null;
    }
}
