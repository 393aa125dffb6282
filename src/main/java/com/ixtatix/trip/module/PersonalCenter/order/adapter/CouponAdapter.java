/*
 * Binds coupon items into rows of one layout. convert casts each list object to CouponItem and
 * hands it to bindCoupon, which fills the expiry text, the name, an HTML-styled amount and the
 * selected state of the selection icon.
 */
package com.ixtatix.trip.module.PersonalCenter.order.adapter;

import android.content.Context;
import android.support.recyclerview.CommonAdapter;
import android.support.recyclerview.base.ViewHolder;
import android.text.Html;
import android.text.Spanned;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.order.model.CouponItem;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponAdapter extends CommonAdapter {

    public CouponAdapter(Context mContext) {
        // No initial data list is given to the base adapter; only the row layout is fixed here.
        super(mContext, R.layout.adapter_coupons_item_1, null);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object o, int position) {
        // Any list element that is not a CouponItem throws ClassCastException here.
        bindCoupon(viewHolder, (CouponItem) o, position);
    }

    protected void bindCoupon(ViewHolder viewHolder, final CouponItem couponItem, final int position) {

        // If building the expiry text throws, the exception is only printed and the expiry view
        // keeps whatever text it already had.
        try {
            viewHolder.setText(R.id.tv_term_validity, String.format(mContext.getString(R.string.expiration_data), formatDate(couponItem.expireddate)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.setText(R.id.tv_full_cut, couponItem.name);
        viewHolder.setTextSpanned(R.id.tv_coupon_money, formatMoney(couponItem.discountorreductionvalue));

        //选择
        viewHolder.setSelected(R.id.select_iv, couponItem.selected);
    }

    private Spanned formatMoney(double money) {
        // The amount is appended in double's string form, so 5 renders as "5.0", enlarged and
        // colored, followed by the 元 unit.
        return Html.fromHtml("<font color=#9FD04C ><big>" + money + "</big> 元");
    }

    /**
     * 时间转换 （时间戳-----》String）
     */
    public String formatDate(long date) {
        // A new formatter is built per call and uses the device's default time zone; the long is
        // read as milliseconds since the epoch.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(date));
    }


}
