/*
 * Adapts CouponItem objects to rows built from the adapter_coupons_item layout, passing each
 * object through a typed bind hook. It also offers a helper that turns a millisecond timestamp
 * into a date-time string.
 */
package com.ixtatix.trip.module.PersonalCenter.money.adapter;

import android.content.Context;
import android.support.recyclerview.CommonAdapter;
import android.support.recyclerview.base.ViewHolder;
import android.text.Html;
import android.text.Spanned;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.model.CouponItem;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponItemAdapter extends CommonAdapter {
    public CouponItemAdapter(Context context) {
        super(context, R.layout.adapter_coupons_item, null);
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int i) {
        // Each data object must be a CouponItem, or the cast throws ClassCastException.
        bindCouponItem(holder, (CouponItem) o, i);
    }

    protected void bindCouponItem(ViewHolder holder, CouponItem couponItem, int position) {
    }

    private Spanned formatAmount(double amount){
        String value = "<font color=#9FD04C ><big><big><big>" + amount + "</big></big></big> 元";
        return Html.fromHtml(value);
    }

    public String formatTime(long timestamp) {
        // A new formatter is made on every call; it formats in the default time zone, for example
        // 0 ms as "1970-01-01 00:00:00" in UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timestamp);
        return sdf.format(date);
    }
}
