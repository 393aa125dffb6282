/*
 * Title-bar view for the order detail screen. The constructor sets the title on the given view and
 * then looks up four TextViews inside it; setData later fills those TextViews from one OrderItem.
 * setData therefore needs the constructor to have run, and the view must contain all four ids.
 */
package com.ixtatix.trip.module.PersonalCenter.order.view;

import android.content.Context;
import android.support.view.TitleLayout;
import android.view.View;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.order.model.OrderItem;

public class OrderTripView extends TitleLayout {
    private TextView settlementStateTv;
    private TextView settlementTv;
    private TextView costTv;
    private TextView orderNumberTv;

    public OrderTripView(Context context, View view) {
        super(context);
        setTitle(view, true, getResources().getString(R.string.order_detail));
        initViews(view);
    }

    private void initViews(View view) {
        settlementStateTv = (TextView) view.findViewById(R.id.order_settlement_state_tv);
        settlementTv = (TextView) view.findViewById(R.id.settlement_tv);
        costTv = (TextView) view.findViewById(R.id.cost_tv);
        orderNumberTv = (TextView) view.findViewById(R.id.order_number_tv);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }


    public void setData(OrderItem orderItem) {
        // When isSettlement is 1, the state text is marked selected and its text is left
        // unchanged. When it is 2, the state shows the not-settled text and the settlement button
        // is made visible, with its clicks going to this view's onClick. Any other value changes
        // neither view.
        if (orderItem.isSettlement == 1) {
            settlementStateTv.setSelected(true);
        } else if (orderItem.isSettlement == 2) {
            settlementStateTv.setSelected(false);
            settlementStateTv.setText(R.string.not_settlement);
            settlementTv.setOnClickListener(this);
            settlementTv.setVisibility(VISIBLE);
        }
        // Appending the double to an empty string turns it into text. For example, 12.5 shows as
        // "12.5" and 12 shows as "12.0".
        costTv.setText("" + orderItem.leaseCost);
        orderNumberTv.setText(orderItem.leaseNum);
    }
}
