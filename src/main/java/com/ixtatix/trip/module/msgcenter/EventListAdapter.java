/*
 * Supplies rows inflated from item_event to the events RecyclerView. onCreateViewHolder and
 * onBindViewHolder forward to typed methods. The bind side casts each holder to EventViewHolder,
 * which holds because createEventViewHolder makes every holder.
 */
package com.ixtatix.trip.module.msgcenter;

import android.content.Context;
import android.support.recyclerview.base.ViewHolder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatix.trip.R;

public class EventListAdapter extends RecyclerView.Adapter {

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEventViewHolder((EventViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEventViewHolder(parent, viewType);
    }
    public EventListAdapter(Context context) {
        this.context = context;
    }

    public EventViewHolder createEventViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        return new EventViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_event, parent, false));
    }

    public void bindEventViewHolder(EventViewHolder holder, int position) {

    }
    @Override
    public int getItemCount() {
        // The row count is fixed at ten and does not depend on any data.
        return 10;
    }

    class EventViewHolder extends ViewHolder {

        public EventViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
