/*
 * Renders a list of IllegalItem records: the list framework calls convert for each visible row,
 * which hands the row's holder and item to fillItem, and fillItem copies seven string fields of
 * the item into that row's text views.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal;

import android.content.Context;
import android.support.recyclerview.CommonAdapter;
import android.support.recyclerview.base.ViewHolder;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.model.IllegalItem;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IllegalItemAdapter extends CommonAdapter<IllegalItem> {


    @Override
    protected void convert(ViewHolder holder, IllegalItem o, int position) {
        fillItem(holder, o, position);
    }

    public IllegalItemAdapter(Context content) {
        super(content, R.layout.include_illegal_item, null);
    }

    protected void fillItem(ViewHolder holder, IllegalItem item, final int position) {

        // An exception thrown by any setText is printed and swallowed, so the fields after it in
        // that row keep whatever text the recycled view last held.
        try {
            holder.setText(R.id.illegal_rent_tv, item.rentNum);

            // violation_Date is shown exactly as received; it does not pass through formatDate.
            holder.setText(R.id.illegal_time_tv, item.violation_Date);
            holder.setText(R.id.illegal_add_tv, item.violation_Area);
            holder.setText(R.id.illegal_car_tv, item.numberPlate);
            holder.setText(R.id.fine_tv, item.violation_Money);
            holder.setText(R.id.deducted_fraction_tv, item.violation_Score);
            holder.setText(R.id.illegal_explain_tv, item.violation_Act);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 将时间戳转换为格式化时间
     */
    public String formatDate(long timeStamp) {
        // Formats a millisecond epoch timestamp in the device's default time zone with a 24-hour
        // clock, e.g. 0 gives 1970-01-01 00:00:00 when that zone is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timeStamp));
    }

}
