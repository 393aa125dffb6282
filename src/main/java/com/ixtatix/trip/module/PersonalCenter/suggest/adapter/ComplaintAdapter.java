/*
 * Untyped CommonAdapter whose convert casts each row's item to ComplaintRecord and passes it to
 * bindComplaint; subclasses override bindComplaint, and the base version binds nothing.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest.adapter;

import android.content.Context;
import android.support.recyclerview.CommonAdapter;
import android.support.recyclerview.base.ViewHolder;

import com.ixtatix.trip.module.PersonalCenter.suggest.model.ComplaintRecord;

import java.util.List;

/**
 * 投诉的列表适配器
 */

public class ComplaintAdapter extends CommonAdapter {

    public ComplaintAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
       // Throws ClassCastException if the data list holds anything other than ComplaintRecord, so
       // only fill this adapter with those records.
       bindComplaint(holder, (ComplaintRecord) o, position);
    }

    protected void bindComplaint(ViewHolder holder, ComplaintRecord item, int pos) {

    }
}
