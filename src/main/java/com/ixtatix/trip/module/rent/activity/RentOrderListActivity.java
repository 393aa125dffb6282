/*
 * Lists the user's rental orders: the presenter owns the list adapter and loads orders both when
 * the screen first loads and on every swipe-to-refresh, calling stopRefresh to end the spinner.
 * The presenter calls navigateToDetail to open an order's detail screen. The order button opens
 * the booking screen, and the phone icon dials a fixed number.
 */
package com.ixtatix.trip.module.rent.activity;

import android.support.utils.CommonUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.rent.presenter.RentOrderListPresenter;
import com.ixtatix.trip.module.rent.view.RentOrderListView;

/**
 * 租车订单列表
 */

public class RentOrderListActivity extends BaseActivity<RentOrderListPresenter>
        implements RentOrderListView {

    private ImageView backIcon;
    private ImageView phoneIcon;
    private RecyclerView orderList;
    private Button orderButton;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.act_rent_order_list;
    }

    @Override
    protected boolean initParams() {
        setPresenter(new RentOrderListPresenter(this, this, this));
        return true;
    }

    @Override
    protected boolean initView() {
        backIcon = (ImageView) findViewById(R.id.ivBack);
        phoneIcon = (ImageView) findViewById(R.id.ivPhone);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlRefresh);
        orderButton = (Button) findViewById(R.id.btnOrder);
        orderList = (RecyclerView) findViewById(R.id.rvOrder);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orderList.setLayoutManager(manager);
        // The adapter comes from the presenter, so the presenter created in initParams must
        // already exist when this runs.
        orderList.setAdapter(presenter.getAdapter());
        return true;
    }

    @Override
    protected boolean initListener() {
        setOnClickListeners(backIcon, phoneIcon, orderButton);
        // A pull only starts a reload; the spinner keeps going until the presenter calls
        // stopRefresh.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadOrders();
            }
        });
        return true;
    }

    @Override
    protected void loadData() {
        presenter.loadOrders();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnOrder:
                // Opens the booking screen with the first-in flag set to false.
                CommitRentOrderActivity.start(this, false);
                break;
            case R.id.ivPhone:
                CommonUtil.toCall(this,"400-000-0000");
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void navigateToDetail(String orderNumber) {
        RentDetailActivity.start(this, orderNumber);
    }

    @Override
    public void stopRefresh() {
        // Turns off the pull-to-refresh spinner once the presenter has finished loading.
        refreshLayout.setRefreshing(false);
    }
}
