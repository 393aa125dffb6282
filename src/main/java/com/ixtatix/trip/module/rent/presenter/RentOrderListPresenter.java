/*
 * Shows the member's rental orders in one adapter that the presenter owns and builds in its
 * constructor. Each loadOrders call replaces the adapter's items with the server's list. A tap
 * passes that order's code to the view to open its detail, and the refresh state is stopped on
 * both reply paths.
 */
package com.ixtatix.trip.module.rent.presenter;

import android.content.Context;
import android.support.config.Command;
import android.support.network.CMDHttp;
import android.support.network.CcCallBack;
import android.support.recyclerview.CommonAdapter;
import android.support.recyclerview.MultiItemTypeAdapter;
import android.support.recyclerview.base.ViewHolder;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.rent.RentOrderBean;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.rent.view.RentOrderListView;

import java.util.List;

/**
 * Loads the member's rental orders into a list; a tapped order opens its detail.
 */
public class RentOrderListPresenter extends BasePresenter {

    private RentOrderListView listView;
    private CommonAdapter<RentOrderBean> adapter;

    public RentOrderListPresenter(Context context, BaseView view, RentOrderListView listView) {
        super(view);
        this.listView = listView;
        // Uses the platform's two-line list item and starts with no data list until loadOrders
        // fills it.
        adapter = new CommonAdapter<RentOrderBean>(context, android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(ViewHolder holder, RentOrderBean order, int position) {
                // For example, code "R1", rentalDays "3" and rentFee "300" give "R1  3天  ￥300".
                holder.setText(android.R.id.text1, order.code + "  " + order.rentalDays + "天  ￥" + order.rentFee);
                // The second line shows the pick-up and return times joined by " - ".
                holder.setText(android.R.id.text2, order.pickingTime + " - " + order.returnTime);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                // The position maps to an adapter item, and its code is passed on as the order
                // number for the detail screen.
                RentOrderListPresenter.this.listView.navigateToDetail(adapter.getItem(position).code);
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void loadOrders() {
        CMDHttp<OrderList> http = new CMDHttp<OrderList>() {
        };
        http.execute(new CcCallBack<OrderList>() {
            @Override
            public void onSuccess(OrderList orders, String message) {
                // Called on both paths so the refresh indicator always stops when a reply comes.
                listView.stopRefresh();
                // Clearing first means a reload replaces the list instead of appending to it. A
                // null reply leaves the list empty.
                adapter.clearItems();
                if (orders != null) {
                    adapter.addAllItem(orders.list);
                }
            }

            @Override
            public void onFailure(String message, int stateCode) {
                listView.stopRefresh();
                // On failure the previous items stay in the list, and only a toast reports the
                // error.
                view.showToast(message);
            }
        });
        http.new Builder().url(CommitRentOrderPresenter.URL)
                .addPostParams("cmd", String.valueOf(Command.GET_LONGL_LEASE_LIST))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .commit();
    }

    /**
     * The reply of the order list request.
     */
    public static class OrderList {
        /**
         * Filled from the reply of the order list request and added as a whole to the adapter.
         */
        public List<RentOrderBean> list;
    }
}
