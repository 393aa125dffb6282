/*
 * Looks up FeedBackActivity's recycler view and refresh layout by id and assigns them to its
 * fields. unbind nulls both and refuses to run twice.
 */
package com.ixtatix.trip.module.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // The decor view is the search root, so the activity's layout must be in place before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view has another type.
        target.feedbackRecycler = Utils.findRequiredViewAsType(source, R.id.feedback_recycler, "field 'feedbackRecycler'", RecyclerView.class);
        target.feedbackSmart = Utils.findRequiredViewAsType(source, R.id.feedback_Smart, "field 'feedbackSmart'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedbackRecycler = null;
        target.feedbackSmart = null;
    }
}
