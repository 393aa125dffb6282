/*
 * Binds system messages to RecyclerView rows and can append one "no more" footer row after them.
 * The list is stored by reference, not copied, so the owner changes it in place and then calls a
 * notify method. showNoMoreFooter and hideNoMoreFooter flip the footer flag and refresh the whole
 * list, because the row count changes. Only message rows get data; the footer is a plain inflated
 * layout.
 */
package com.ixtatix.trip.module.msgcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.MsgBean;

import java.util.List;

public class SystemMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MsgBean.Msg> msgs;
    private Context context;
    /**
     * When true, getItemCount adds one row. Example: 3 messages give 4 rows, with the footer at
     * position 3.
     */
    private boolean showNoMore = false;

    public SystemMsgAdapter(Context context) {
        this.context = context;
    }

    public SystemMsgAdapter(Context context, List<MsgBean.Msg> msgs) {
        this.context = context;
        this.msgs = msgs;
    }

    public void showNoMoreFooter() {
        showNoMore = true;
        notifyDataSetChanged();
    }

    public void hideNoMoreFooter() {
        showNoMore = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the footer after the messages, type 0 a message; a type stays with its kind of
        // row when the list grows, so a recycled footer never comes back as a message.
        return position < msgs.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 from getItemViewType inflates the footer layout, and any other type inflates
        // a message row.
        return viewType == 1 ? new NoMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_no_more_content, parent, false)) : new SystemMsgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_system_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Positions at or past msgs.size() are the footer, which has nothing to bind, so the cast
        // to SystemMsgViewHolder only happens for message positions.
        if (position < msgs.size()) {
            final MsgBean.Msg msg = msgs.get(position);
            SystemMsgViewHolder systemMsgViewHolder = (SystemMsgViewHolder) holder;
            systemMsgViewHolder.titleView.setText(msg.getName());
            systemMsgViewHolder.contentView.setText(msg.getContent());
            systemMsgViewHolder.timeView.setText(msg.getSend_time());
        }
    }

    @Override
    public int getItemCount() {
        // Both the message count and this count are read from the shared list on every call, so
        // changes the owner makes show up after the next notify.
        return showNoMore ? msgs.size() + 1 : msgs.size();
    }

    class SystemMsgViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;

        public SystemMsgViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_system_msg_title);
            contentView = (TextView) itemView.findViewById(R.id.item_system_msg_content);
            timeView = (TextView) itemView.findViewById(R.id.item_system_msg_time);
        }
    }

    class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
