/*
 * Shows the user's trips as a vertical list inside a SmartRefreshLayout, with TripListPresenter
 * loading the data and building the adapter. The presenter is created in checkData, the views are
 * looked up in checkState, and checkRequirements and initViews then wire listeners onto them, so
 * the lookups have to happen before the wiring. Pull-down reloads page 1 and pull-up asks the
 * presenter for the next page. The TripView methods only end the refresh or load-more animations,
 * switch load-more on or off, and show or hide the empty view. A payment-success event on EventBus
 * triggers a refresh.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.PersonalCenter.mytrip.list.TripListPresenter;
import com.ixtatix.trip.module.PersonalCenter.mytrip.view.TripView;
import com.ixtatix.trip.module.base.BaseFragment2;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.views.ListDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Trip list screen. pageNum is the page a refresh asks for; the presenter counts the pages after it.
 */
public class MyTripFragment extends BaseFragment2<TripListPresenter> implements TripView {
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private int pageNum = 1;
    private View emptyView;
    private TextView emptyButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pick_take;
    }

    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        // Must be set before checkRequirements and initViews run, because the refresh listeners
        // and initViews both call presenter.
        setPresenter(new TripListPresenter(this, this));
        return true;
    }

    @Override
    protected boolean checkState(Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.my_trip_smart);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_trip_recycler);
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyButton = (TextView) rootView.findViewById(R.id.empty_btn);
        return true;
    }

    @Override
    protected boolean checkRequirements(Bundle savedInstanceState) {
        // Sends the user to MainActivity and also posts BackToMainEvent on the default EventBus,
        // so any subscriber learns of the return to the main screen.
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MainActivity.class));
                org.greenrobot.eventbus.EventBus.getDefault().post(new TripBeanHolders.BackToMainEvent());
            }
        });
        //刷新监听
        refreshLayout.setEnableAutoLoadMore(false);
        // Auto load-more is off, so onLoadMore runs only when the user pulls up past the end, not
        // merely when the list scrolls to the bottom.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page after the last one asked for; after a failed load that page is asked
                // for again.
                presenter.loadNextPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting pageNum means a refresh starts from the first page, whatever paging
                // happened before it.
                pageNum = 1;
                presenter.loadPage(pageNum);
            }
        });
        return true;
    }

    /**
     * Registers with EventBus, starts loading page 1 and installs the presenter's adapter; the
     * registration made here is undone in onDestroyView.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        //注册EventBus
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        //获取数据，初始化适配器
        presenter.loadPage(1);
        recyclerView.setAdapter(presenter.createAdapter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Separates rows with a 10dp gap in the background color.
        recyclerView.addItemDecoration(new ListDividerDecoration.Builder(context)
                .setColor(getResources().getColor(R.color.bg_color))
                .setDividerSize(getResources().getDimensionPixelSize(R.dimen.dp_10))
                .build());
    }

    /**
     * Runs on the main thread because it touches the refresh layout; autoRefresh plays the pull
     * animation after a 100 ms delay and then calls onRefresh, which reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPayZijiaSuccess(TripBeanHolders.OrderPaySuccessEvent event) {
        refreshLayout.autoRefresh(100);
    }


    @Override
    public void hideLoading() {
        // Only ends the pull-down refresh animation; no loading view is hidden.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showEmpty() {
        // Ends the load-more animation and does not show the empty view; setRefreshEnabled is what
        // toggles that view.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // The flag decides whether pull-up load-more is allowed.
        refreshLayout.setEnableLoadMore(pullToRefresh);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // Toggles the empty view, not refreshing: true shows it, and false removes it from the
        // layout.
        emptyView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews, so events stop reaching a fragment whose views
        // are gone.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
