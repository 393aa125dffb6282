/*
 * Renders each MessageItem into include_message_item, filling in the title, the formatted creation
 * time and the content. The base adapter starts with no data.
 */
package com.ixtatix.trip.module.PersonalCenter.message;

import android.content.Context;
import android.support.recyclerview.CommonAdapter;
import android.support.recyclerview.base.ViewHolder;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.message.model.MessageItem;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageAdapter extends CommonAdapter{
    public MessageAdapter(Context context) {
        super(context, R.layout.include_message_item, null);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object data, int position) {
        // The base adapter holds items untyped, so every item given to this adapter must be a
        // MessageItem.
        MessageItem contentItem = (MessageItem) data;
        bindMsg(viewHolder,contentItem,position);
    }

    protected void bindMsg(ViewHolder viewHolder, MessageItem data, int position){
        viewHolder.setText(R.id.msg_info_tv, data.title);
        viewHolder.setText(R.id.msg_time_tv, formatTime(data.createTime));
        viewHolder.setText(R.id.msg_explain_tv, data.content);
    }

    /**
     * time is milliseconds since the epoch, shown in the device's default time zone. For example,
     * 0 prints "1970-01-01 00:00:00" on a device set to UTC.
     */
    public String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }
}
