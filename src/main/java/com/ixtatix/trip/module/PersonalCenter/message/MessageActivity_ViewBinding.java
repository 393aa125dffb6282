/*
 * Binds MessageActivity's two view fields by id and clears them again. ButterKnife.bind(activity)
 * reaches the one-argument constructor, which searches the window's decor view.
 */
package com.ixtatix.trip.module.PersonalCenter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.widget.CenterTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or if the view there is not of the given
        // class.
        target.mMessageXrv = Utils.findRequiredViewAsType(source, R.id.message_xrv, "field 'mMessageXrv'", XRecyclerView.class);
        target.mCheckIllegalTipCtv = Utils.findRequiredViewAsType(source, R.id.check_illegal_tip_ctv, "field 'mCheckIllegalTipCtv'", CenterTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageXrv = null;
        target.mCheckIllegalTipCtv = null;
    }
}
