/*
 * Shows a fixed grid of six charge options with no backing data list, styling each tile by its
 * position alone. A click on a tile reports that tile's position to an optional listener.
 */
package com.ixtatix.trip.module.PersonalCenter.money.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;

/**
 * Declared without a holder type, so the two Adapter overrides cast to ChargeViewHolder
 * themselves.
 */
public class ChargeAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnChargeSelectListener onChargeSelectListener;

    public ChargeAdapter(Context context) {
        this.context = context;
    }

    public void setOnChargeSelectListener(OnChargeSelectListener onChargeSelectListener) {
        this.onChargeSelectListener = onChargeSelectListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ChargeViewHolder instances.
        bindChargeViewHolder((ChargeViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createChargeViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // The count is a constant, so the tile at each position is always the same option.
        return 6;
    }

    @NonNull
    public ChargeViewHolder createChargeViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_charge, parent, false);
        ChargeViewHolder viewHolder = new ChargeViewHolder(view);
        return viewHolder;
    }

    public void bindChargeViewHolder(@NonNull ChargeViewHolder holder, final int position) {
        // Only the third tile (position 2) gets the gifts background; the other five get the
        // gray-outlined one.
        holder.typeContainer
                .setBackgroundResource(position==2 ? R.drawable.bg_charge_gifts : R.drawable.rect_round_normal_stroke_all_gray_white);
        // The tag image shows only on the first tile and is set to GONE on every other tile, so a
        // recycled holder does not keep it.
        holder.tagView
                .setVisibility(position==0 ? View.VISIBLE : View.GONE);
        // position is final so the listener reports the index the holder was bound at; with no
        // listener set, the click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChargeSelectListener!=null) onChargeSelectListener.onChargeSelected(position);
            }
        });
    }

    class ChargeViewHolder extends RecyclerView.ViewHolder {

        FrameLayout typeContainer;
        ImageView tagView;
        /**
         * valueView and giftsView are looked up here but are not filled in by
         * bindChargeViewHolder.
         */
        TextView valueView;
        TextView giftsView;

        public ChargeViewHolder(View view) {
            super(view);

            typeContainer = (FrameLayout)view.findViewById(R.id.item_charge_type);
            tagView = (ImageView)view.findViewById(R.id.item_charge_tag);
            valueView = (TextView) view.findViewById(R.id.item_charge_value);
            giftsView = (TextView) view.findViewById(R.id.item_charge_gifts);
        }
    }

    public interface OnChargeSelectListener{
        /**
         * index is the tapped tile's adapter position, from 0 to 5.
         */
        void onChargeSelected(int index);
    }
}
