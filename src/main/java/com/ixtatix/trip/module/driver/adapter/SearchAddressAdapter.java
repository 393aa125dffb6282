/*
 * RecyclerView adapter that lists MyPoiItem entries either as search results or as history.
 * setData replaces the list, sets the mode flag and refreshes. getItemViewType returns that single
 * flag for every row, and the type picks the row layout. Each row view has the adapter as its
 * click listener. onBindViewHolder tags the view with its position, and onClick hands that
 * position to the IntCallback.
 */
package com.ixtatix.trip.module.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.MyPoiItem;
import com.ixtatix.trip.callback.IntCallback;

import java.util.List;

public class SearchAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private Context context;

    private List<MyPoiItem> items;

    /**
     * True shows search rows and false shows history rows, applied to the whole list at once.
     */
    private boolean searchMode;

    private IntCallback itemClickListener;

    public SearchAddressAdapter(Context context) {
        this.context = context;
    }

    public List<MyPoiItem> getItems() {
        return items;
    }

    /**
     * Stores the list as given and redraws every row.
     */
    public void setData(List<MyPoiItem> items, boolean searchMode) {
        this.items = items;
        this.searchMode = searchMode;
        notifyDataSetChanged();
    }

    public MyPoiItem getItem(int position) {
        // Returns null for a null or empty list or for a position outside 0..size-1. For example,
        // with 3 items, position 3 gives null.
        return (items != null) && (!items.isEmpty()) && (position >= 0 && position < items.size())
                ? items.get(position) : null;
    }

    public void setItemClickListener(IntCallback listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The two layouts differ, but both holders look up the same tvTitle and tvSummary ids.
        if (viewType == TYPE_SEARCH) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_address, parent, false);
            viewHolder = new SearchViewHolder(view);
            if (view != null) {
                view.setOnClickListener(this);
            }
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_history_address, parent, false);
            if (view != null){
                view.setOnClickListener(this);
            }
            viewHolder = new HistoryViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The tag is reset on every bind, so a recycled view reports the position it currently
        // shows.
        holder.itemView.setTag(position);
        // Reads items directly. This is not reached for a null list, because getItemCount then
        // returns 0.
        MyPoiItem item = items.get(position);
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder sHolder = (SearchViewHolder) holder;
            sHolder.titleView.setText(item.getTitle());
            sHolder.summaryView.setText(item.getSnippet());
        } else if (holder instanceof HistoryViewHolder){
            HistoryViewHolder hHolder = (HistoryViewHolder) holder;
            hHolder.titleView.setText(item.getTitle());
            hHolder.summaryView.setText(item.getSnippet());
        }
    }

    @Override
    public int getItemCount() {
        // Gives 0 for a null or empty list.
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Relies on the Integer tag set in onBindViewHolder.
            int position = (int) v.getTag();
            itemClickListener.onResult(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, chosen only by the mode flag.
        return searchMode ? TYPE_SEARCH : TYPE_HISTORY;
    }

    public static final int TYPE_SEARCH = 0x01;

    public static final int TYPE_HISTORY = 0x02;


    class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView summaryView;

        public HistoryViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvTitle);
            summaryView = view.findViewById(R.id.tvSummary);
        }
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView summaryView;

        public SearchViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvTitle);
            summaryView = view.findViewById(R.id.tvSummary);
        }
    }
}
