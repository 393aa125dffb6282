/*
 * Shows a list of refund accounts, giving each row a payment type name, an icon, the account text
 * and a selected state taken from a RefundBalanceTypeItem. Only type 1 gets the Alipay label and
 * icon, and every other type gets the WeChat label and icon.
 */
package com.ixtatix.trip.module.PersonalCenter.money.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.recyclerview.CommonAdapter;
import android.support.recyclerview.base.ViewHolder;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.model.RefundBalanceTypeItem;

public class RefundTypeAdapter extends CommonAdapter {
    public RefundTypeAdapter(Context context) {
        super(context, R.layout.adapter_refund_type_item, null);
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int i) {
        // Each data object must be a RefundBalanceTypeItem, or the cast throws ClassCastException.
        bindRefundItem(holder, (RefundBalanceTypeItem) o, i);
    }

    protected void bindRefundItem(ViewHolder holder, RefundBalanceTypeItem item, int position) {
        // The check is only for type 1, so a type of 0, 2 or any other value takes the WeChat
        // branch.
        if (item.type == 1) {
            holder.setText(R.id.refund_type_tv, mContext.getString(R.string.alipay));
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.alipay);
            // Bounds are set to the drawable's minimum size before it is passed on, since a
            // compound drawable is drawn at the bounds it carries.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.setCompoundDrawables(R.id.refund_type_tv,drawable,null,null,null);
            holder.setText(R.id.refund_account_tv, item.account);
            // Both text views get the same selected state, so selector colors or backgrounds on
            // the two views change together.
            holder.setSelected(R.id.refund_type_tv, item.isSelected);
            holder.setSelected(R.id.refund_account_tv, item.isSelected);
        } else {
            holder.setText(R.id.refund_type_tv, mContext.getString(R.string.wechat));
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.wechat);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            // This branch matches the Alipay branch step by step and differs only in its label
            // string and drawable.
            holder.setCompoundDrawables(R.id.refund_type_tv,drawable,null,null,null);
            holder.setText(R.id.refund_account_tv, item.account);
            holder.setSelected(R.id.refund_type_tv, item.isSelected);
            holder.setSelected(R.id.refund_account_tv, item.isSelected);
        }
    }
}
