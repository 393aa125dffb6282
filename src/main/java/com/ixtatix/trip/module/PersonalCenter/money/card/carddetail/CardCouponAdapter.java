/*
 * Builds each row in code as a padded TextView, without a layout file. Each row shows two lines:
 * the amount wording chosen by coupon type, then the city and the start-to-end period. The list is
 * held by reference, and a null list shows no rows.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.carddetail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatix.trip.bean.CardDetailListData;

import java.util.List;

/**
 * The coupons that a month card holds, one text row each: couponType 1 is "full minus", 2 an
 * immediate reduction, 3 a discount with an optional cap.
 */
public class CardCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<CardDetailListData> coupons;

    public CardCouponAdapter(List<CardDetailListData> coupons) {
        this.coupons = coupons;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Converts 16dp to pixels; at density 2.0 this gives 32 px, and the int cast truncates any
        // fraction.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardDetailListData coupon = coupons.get(position);
        String amount;
        switch (coupon.couponType) {
            case 1:
                amount = "满" + coupon.fullMoney + "元减" + coupon.minusMoney + "元";
                break;
            case 2:
                amount = "立减" + coupon.immediatelyMoney + "元";
                break;
            case 3:
                amount = coupon.reabate + "折";
                // The cap is added only for a non-blank value above zero. A limitMoney of "20"
                // appends the 20-yuan cap, while "0" or blank leaves only the discount.
                if (coupon.limitMoney != null && !coupon.limitMoney.trim().isEmpty()
                        && Double.parseDouble(coupon.limitMoney) > 0) {
                    amount += "（最高抵扣" + coupon.limitMoney + "元）";
                }
                break;
            default:
                // An unknown type leaves the first line empty, but the city and dates still show.
                amount = "";
                break;
        }
        ((TextView) holder.itemView).setText(amount + "\n" + coupon.cityName + "  " + coupon.startTime
                + " 至 " + coupon.endTime);
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }
}
