/*
 * Feeds map point-of-interest search results into a RecyclerView: each row is inflated from
 * adapter_map_poitem and filled by MapPosViewHolder.bindData with the PoiItem at its position. The
 * adapter keeps the caller's list by reference, so addPois and clear change that same list and
 * then redraw every row with notifyDataSetChanged.
 */
package com.ixtatix.trip.module.trip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.trip.viewHolder.MapPosViewHolder;

import java.util.Collection;
import java.util.List;

public class MapPoiAdapter extends RecyclerView.Adapter{

    private List<PoiItem> poiItems;
    public final int layoutRes;

    private Context context;

    public MapPoiAdapter(Context context, List<PoiItem> poiItems){
        layoutRes = R.layout.adapter_map_poitem;
        this.context = context;
        this.poiItems = poiItems;
    }

    @Override
    public MapPosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPoiHolder(parent, viewType);
    }

    public MapPosViewHolder createPoiHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView itself adds the row to the parent; parent is
        // passed only so the row's layout params are resolved against it.
        View inflater = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new MapPosViewHolder(context, inflater);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MapPosViewHolder rows.
        bindPoi((MapPosViewHolder)holder, position);
    }

    public void bindPoi(MapPosViewHolder holder, int position){
        holder.bindData(poiItems.get(position));
    }

    @Override
    public int getItemCount() {
        return poiItems.size();
    }

    public void addPois(Collection<? extends PoiItem> addPois){
        poiItems.addAll(addPois);
        notifyDataSetChanged();
    }

    public void clear(){
        poiItems.clear();
        notifyDataSetChanged();
    }
}
