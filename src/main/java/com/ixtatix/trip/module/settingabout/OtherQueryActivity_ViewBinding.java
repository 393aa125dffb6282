/*
 * Binds OtherQueryActivity's question field and commit button, and sends commit clicks to
 * onViewClicked through a debouncing listener. The commit view is kept in viewCommit so unbind can
 * remove that listener before dropping the reference. The fields are cleared first, and a repeated
 * unbind throws IllegalStateException.
 */
package com.ixtatix.trip.module.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class OtherQueryActivity_ViewBinding implements Unbinder {
    private OtherQueryActivity target;

    private View viewCommit;

    @UiThread
    public OtherQueryActivity_ViewBinding(OtherQueryActivity target) {
        // The one-argument form searches the whole window decor view, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherQueryActivity_ViewBinding(final OtherQueryActivity target, View source) {
        this.target = target;

        target.content=Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        // findRequiredView throws if the id is absent, and the description names both the field
        // and the method for that error.
        View commitView = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
        target.commit=Utils.castView(commitView, R.id.commit, "field 'commit'", TextView.class);
        viewCommit = commitView;
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherQueryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.commit = null;

        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
