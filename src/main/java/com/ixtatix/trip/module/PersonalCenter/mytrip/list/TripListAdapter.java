/*
 * Shows PickTakeModel rows in a RecyclerView, where each row gets its start time, both addresses,
 * an optional fare and a state label. The adapter reads the list it was given at construction
 * directly. The owner therefore adds to or clears that same list and then calls
 * notifyDataSetChanged. Row taps go from each holder to the OnItemClickListener set on the
 * adapter, along with the row's position.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.info.model.PickTakeModel;

import java.util.List;

public class TripListAdapter extends RecyclerView.Adapter<TripListAdapter.TripViewHolder> {

    private Context context;

    /**
     * Shared with the owner, not copied; a null list is handled only by getItemCount.
     */
    private List<PickTakeModel> items;

    public TripListAdapter(Context context, List<PickTakeModel> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public TripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout parameters on the row layout's root are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.pick_take_recycler_item, null);
        return new TripViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TripViewHolder holder, int position) {
        PickTakeModel data = items.get(position);
        holder.timeView.setText(data.order_begindt);
        holder.startAddressView.setText(data.source_addr);
        holder.endAddressView.setText(data.destination_addr);
        // The fare is shown only when payValue is non-empty and not the literal "0". For example
        // "12.5" is shown with the suffix added, while "" or "0" sets GONE, which also removes the
        // view's space from the row.
        if (!TextUtils.isEmpty(data.payValue) && !data.payValue.equals("0")) {
            holder.moneyView.setText(data.payValue + "元");
            holder.moneyView.setVisibility(View.VISIBLE);
        } else {
            holder.moneyView.setVisibility(View.GONE);
        }

        //1预约中 2行程中 3待付款 4已完成 5已取消
        switch (data.orderState) {
            case 1:
                // 预约中
                holder.stateView.setText("预约中 >");
                break;
            case 2:
                // 行程中
                holder.stateView.setText("行程中 >");
                break;
            case 3:
                // 待付款
                holder.stateView.setText("待付款 >");
                break;
            case 4:
                // 已完成
                holder.stateView.setText("已完成 >");
                break;
            case 5:
                // 已取消
                holder.stateView.setText("已取消 >");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows for a null list.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    /**
     * Set through setOnItemClickListener; every row's click handler calls it directly, so it must
     * be set before any row can be tapped.
     */
    private OnItemClickListener listener;

    public class TripViewHolder extends RecyclerView.ViewHolder {

        private TextView timeView;
        private TextView stateView;
        private TextView startAddressView;
        private TextView endAddressView;
        private TextView moneyView;

        public TripViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            stateView = (TextView) itemView.findViewById(R.id.tv_order_state);
            startAddressView = (TextView) itemView.findViewById(R.id.tv_start_address);
            endAddressView = (TextView) itemView.findViewById(R.id.tv_end_address);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);

            // Attached once per holder rather than on each bind; the position is read when the tap
            // happens, so a recycled holder reports the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, getPosition());
                }
            });
        }
    }
}
