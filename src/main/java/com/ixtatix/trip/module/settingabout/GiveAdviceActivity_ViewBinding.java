/*
 * Binds GiveAdviceActivity's input field and commit button, and routes commit clicks to
 * onViewClicked. The clickable view is kept in viewCommit so unbind can detach the listener, which
 * would otherwise keep calling into the activity. A second unbind throws IllegalStateException.
 */
package com.ixtatix.trip.module.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.utils.ContainsEmojiEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class GiveAdviceActivity_ViewBinding implements Unbinder {
    private GiveAdviceActivity target;

    private View viewCommit;

    @UiThread
    public GiveAdviceActivity_ViewBinding(GiveAdviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiveAdviceActivity_ViewBinding(final GiveAdviceActivity target, View source) {
        this.target = target;

        View view;
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ContainsEmojiEditText.class);
        // The description string is what ButterKnife puts in its error when the commit view is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        viewCommit = view;
        // ButterKnife's debouncing listener drops a click that arrives before its main-thread
        // re-enable has run, on top of the activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveAdviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.commit = null;

        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
