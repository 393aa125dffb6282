/*
 * Shows the user's expired coupons in a pull-to-refresh list, paged 20 at a time, and loads
 * nothing until the page is first shown to the user. The first refresh starts from
 * setUserVisibleHint or from initViews, whichever of the two runs once the views exist and the
 * page is visible. The firstLoad flag makes sure this happens only once. Refresh and load-more
 * each send an OverdueCouponRequest. The static ExpireCouponCallback merges the reply into the
 * shared coupons list, adapter, page counter and empty-state view, and it tells the two kinds of
 * reply apart by whether the refresh layout is loading or refreshing.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.widget.ToastUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.CouponData;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.module.PersonalCenter.money.adapter.CouponAdapter;
import com.ixtatix.trip.network.tour.OverdueCouponRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExpireCouponFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {

    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 20;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private CouponAdapter adapter;
    /**
     * Last page merged into the list. It is reset to 1 on refresh and advanced only by a load-more
     * reply that brings coupons.
     */
    private int page = FIRST_PAGE;
    private TextView noCouponView;

    public ExpireCouponFragment() {
        // Required empty public constructor
    }

    public static ExpireCouponFragment newInstance() {
        ExpireCouponFragment fragment = new ExpireCouponFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expire, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Stays true until the first automatic refresh has started, so that refresh runs only once
     * however often visibility changes.
     */
    private boolean firstLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can be reported before initViews has bound the views. The null check skips
        // that case and leaves the first refresh to initViews.
        if (isVisibleToUser&&firstLoad&&refreshLayout != null) {
            firstLoad = false;
            refreshLayout.autoRefresh();
        }
    }

    //初始化
    private void initViews() {
        noCouponView = getView().findViewById(R.id.fragment_expire_coupon_no_coupon);
        refreshLayout = getView().findViewById(R.id.fragment_expire_coupon_srl);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView = getView().findViewById(R.id.fragment_expire_coupon_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        callback = new ExpireCouponCallback(this);
        // Covers a page that was already visible before its views were bound. For example, if the
        // visible hint arrives while refreshLayout is still null, nothing happens there. This
        // check then sees the hint true and firstLoad still true, and it refreshes.
        if (getUserVisibleHint() && firstLoad) {
            firstLoad = false;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Created by the first refresh that returns coupons. Later replies change this same list in
     * place, and the adapter is built over it.
     */
    private List<CouponData.Coupon> coupons;
    private ExpireCouponCallback callback;
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page without moving the counter. For example, with page 1 this asks
        // for 2, and only a non-empty reply makes page 2.
        new OverdueCouponRequest(callback).requestOverdueCoupons("expireCouponLoadMore", page + 1, PAGE_SIZE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts paging from the first page, and the callback replaces the list rather than
        // appending to it.
        page = FIRST_PAGE;
        new OverdueCouponRequest(callback).requestOverdueCoupons("usedCouponrefresh", page, PAGE_SIZE);
    }


    private static class ExpireCouponCallback extends ApiCallback<ExpireCouponFragment> {
        public ExpireCouponCallback(ExpireCouponFragment data) {
            super(data);
        }

        @Override
        public void onOverdueCouponList(BaseBean response) {
            super.onOverdueCouponList(response);
            Gson gson = new Gson();
            CouponData coupon = gson.fromJson(response.getData(), CouponData.class);
            //上拉加载
            if (getTarget().refreshLayout.isLoading()) {
                getTarget().refreshLayout.finishLoadMore();
                // A load-more reply appends and advances the page. A null or empty reply disables
                // load-more and shows the end-of-data footer.
                if (coupon != null && coupon.getList().size() > 0) {
                    getTarget().coupons.addAll(coupon.getList());
                    getTarget().adapter.notifyDataSetChanged();
                    getTarget().page++;
                } else {
                    getTarget().refreshLayout.setEnableLoadMore(false);//标记数据封底，通知没有更多数据
                    getTarget().adapter.showFooter();
                }
            }
            //下拉刷新
            if (getTarget().refreshLayout.isRefreshing()) {
                getTarget().refreshLayout.finishRefresh();
                // A refresh reply with coupons hides the empty view, refills the list and reopens
                // load-more.
                if (coupon != null && coupon.getList().size() > 0) {
                    getTarget().noCouponView.setVisibility(View.GONE);
                    if (getTarget().coupons == null) getTarget().coupons = new ArrayList<>();
                    getTarget().coupons.clear();
                    getTarget().coupons.addAll(coupon.getList());
                    if (getTarget().adapter == null) {
                        // The adapter is built once, on the first refresh that brings coupons,
                        // over this same list.
                        getTarget().adapter = new CouponAdapter(false, getTarget().getActivity(), getTarget().coupons, 1);
                        getTarget().recyclerView.setAdapter(getTarget().adapter);
                    } else {
                        // Later refreshes remove the footer that an earlier load-more may have
                        // shown, because paging starts over.
                        getTarget().adapter.hideFooter();
                    }
                    getTarget().refreshLayout.setEnableLoadMore(true);
                } else {
                    getTarget().noCouponView.setVisibility(View.VISIBLE);
                    // When no adapter exists yet, nothing has been shown, so only the empty view
                    // is made visible.
                    if (getTarget().coupons != null && getTarget().adapter != null) {
                        getTarget().coupons.clear();
                        getTarget().adapter.notifyDataSetChanged();
                    }
                    getTarget().refreshLayout.setEnableLoadMore(false);
                }
            }
        }

        @Override
        public void onOverdueCouponListFailed(int code, String msg, String action) {
            // Stops whichever refresh or load-more is in progress so the spinner ends, then shows
            // the server message. The page and list are left as they were.
            super.onOverdueCouponListFailed(code, msg, action);
            if (getTarget().refreshLayout.isRefreshing()) {
                getTarget().refreshLayout.finishRefresh();
            }
            if (getTarget().refreshLayout.isLoading()) {
                getTarget().refreshLayout.finishLoadMore();
            }
            ToastUtil.showToast(msg);
        }
    }


}
