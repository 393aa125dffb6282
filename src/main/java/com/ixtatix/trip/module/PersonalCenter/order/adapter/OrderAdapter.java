/*
 * Renders order list rows. convert casts each item to OrderItem, and bindOrder fills in the time,
 * order number and cost, then styles a settlement label and dot icon from isSettlement, where 0 is
 * yellow, 1 is green and 2 is grey.
 */
package com.ixtatix.trip.module.PersonalCenter.order.adapter;

import android.content.Context;
import android.support.recyclerview.CommonAdapter;
import android.support.recyclerview.base.ViewHolder;
import android.support.utils.DateUtil;
import android.view.View;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.order.model.OrderItem;

/**
 * 订单列表
 */
public class OrderAdapter extends CommonAdapter {

  public OrderAdapter(Context mContext) {
    // Only the row layout is fixed here; no initial data list is given to the base adapter.
    super(mContext, R.layout.adapter_order_item, null);
  }

  @Override
  protected void convert(ViewHolder viewHolder, Object o, int position) {
    // Any element that is not an OrderItem throws ClassCastException here.
    bindOrder(viewHolder, (OrderItem) o, position);
  }

  protected void bindOrder(ViewHolder viewHolder, final OrderItem item, final int position) {
    //时间转换
    viewHolder.setText(R.id.order_time_tv, DateUtil.getTimeStr(item.leaseTime));

    //订单编号 & 费用
    viewHolder.setText(R.id.order_number_tv, String.format(mContext.getString(R.string.order_number_1), item.leaseNum));
    // The cost_1 format string receives leaseCost.
    viewHolder.setText(R.id.cost_tv, String.format(mContext.getString(R.string.cost_1), item.leaseCost));

    // Values other than 0, 1 or 2 leave the recycled row's label, color, selection and icon
    // unchanged.
    if (item.isSettlement == 0) {
      //暂未结算 黄色
      viewHolder.setText(R.id.settlement_tv, mContext.getString(R.string.no_settlement));
      viewHolder.setTextColorRes(R.id.settlement_tv, R.color.yellow_s_1);
      // States 0 and 1 both mark the label and dot as selected; only settled orders clear it.
      viewHolder.setSelected(R.id.settlement_tv, true);
      viewHolder.setSelected(R.id.dot_iv, true);
      viewHolder.setImageResource(R.id.dot_iv, R.drawable.dot_3);
    } else if (item.isSettlement == 1) {
      //待支付 绿色
      viewHolder.setSelected(R.id.settlement_tv, true);
      viewHolder.setSelected(R.id.dot_iv, true);
      viewHolder.setText(R.id.settlement_tv, mContext.getString(R.string.wait_pay));
      viewHolder.setTextColorRes(R.id.settlement_tv, R.color.green_s_1);
      viewHolder.setImageResource(R.id.dot_iv, R.drawable.dot_green);
    } else if (item.isSettlement == 2) {
      //已结算 灰色
      viewHolder.setSelected(R.id.settlement_tv, false);
      viewHolder.setSelected(R.id.dot_iv, false);
      viewHolder.setText(R.id.settlement_tv, mContext.getString(R.string.had_settlement));
      viewHolder.setTextColorRes(R.id.settlement_tv, R.color.grey_s_1);
      viewHolder.setImageResource(R.id.dot_iv, R.drawable.dot_2);
    }
    // A tap on the settlement label hands the order's lease number to the view click listener.
    viewHolder.getView(R.id.settlement_tv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read at click time, not at bind time, so a listener set after binding
        // still receives taps. Each bind replaces the click handler, so the captured item always
        // belongs to the row currently shown.
        if (mOnViewClickListener != null) {
          mOnViewClickListener.onClick(v, item.leaseNum);
        }
      }
    });
  }


}
