/*
 * Base RecyclerView holder that keeps the Context it was built with and calls the subclass onInit
 * hook during construction, before bindData later supplies each row value of type V.
 */
package com.ixtatix.trip.module.trip.viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ContextViewHolder<V> extends RecyclerView.ViewHolder {

    private Context context;

    public ContextViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // onInit runs inside this constructor, so fields a subclass assigns in its own constructor
        // are still unset when it runs.
        onInit();
    }

    public abstract void onInit();

    public Context getContext() {
        return context;
    }

    public abstract void bindData(V data);
}
