/*
 * Binds a list of recharge options into RecyclerView cells built from item_charge, one cell per
 * option, and reports each tap by position to one listener that is set after construction. Each
 * bind writes the amount with a yuan suffix, and shows the tag icon and the gift line only when
 * the option has an activity. The list is held by reference, so the owner must call a notify
 * method after changing it.
 */
package com.ixtatix.trip.module.PersonalCenter.money.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.OptionsBean;

import java.util.List;

/**
 * Grid of recharge options: the amount, and the gift of an option that has an activity.
 */
public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.OptionViewHolder> {

    private Context context;
    private List<OptionsBean> options;
    /**
     * Optional; while it is unset, tapping a cell does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public RechargeAdapter(Context context, List<OptionsBean> options) {
        this.context = context;
        this.options = options;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent so the layout params resolve, but with attachToRoot false because
        // RecyclerView attaches the view itself.
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_charge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, final int position) {
        OptionsBean option = options.get(position);
        // The amount's text form followed by the yuan suffix, so an amount of 100 shows as 100元.
        holder.valueView.setText(option.getRechargeAmount() + "元");
        // Visibility is set on both branches because views are recycled: a cell reused from an
        // option with an activity must be hidden again.
        holder.tagView.setVisibility(option.isHasActivity() ? View.VISIBLE : View.GONE);
        holder.giftsView.setVisibility(option.isHasActivity() ? View.VISIBLE : View.GONE);
        // The gift text is written either way; only its visibility changes from option to option.
        holder.giftsView.setText("送" + option.getActivityAmount() + "元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured when the cell was bound.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return options == null ? 0 : options.size();
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        ImageView tagView;
        TextView valueView;
        TextView giftsView;

        OptionViewHolder(View view) {
            super(view);
            tagView = (ImageView) view.findViewById(R.id.item_charge_tag);
            valueView = (TextView) view.findViewById(R.id.item_charge_value);
            giftsView = (TextView) view.findViewById(R.id.item_charge_gifts);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
