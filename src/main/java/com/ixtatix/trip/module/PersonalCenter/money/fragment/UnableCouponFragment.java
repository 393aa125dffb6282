/*
 * Lists the user's used coupons, fetched with UsedCouponRequest, in a pull-to-refresh list paged
 * 20 at a time. The views are bound in onActivityCreated, but the first refresh starts only from
 * setUserVisibleHint, once, when the page is first reported visible. Refresh and load-more each
 * send a request through the shared UnableCouponCallback. That callback merges the reply into the
 * coupons list, adapter, page counter and empty-state view, and it picks the branch from whether
 * the refresh layout is loading or refreshing.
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
import com.ixtatix.trip.network.tour.UsedCouponRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 不可用优惠券
 */
public class UnableCouponFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {

    private static final int FIRST_PAGE = 1;
    /**
     * Sent as the page size with every request. Paging ends when a load-more reply has no coupons,
     * not when a page comes back short.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Built in initViews, and every request made by this fragment reports to it.
     */
    private UnableCouponCallback callback;
    private CouponAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Last page merged into the list. Refresh resets it to 1 and only a non-empty load-more reply
     * advances it.
     */
    private int page = FIRST_PAGE;
    private TextView noCouponView;
    /**
     * Created on the first refresh that returns coupons. Later replies refill this same list in
     * place.
     */
    private List<CouponData.Coupon> coupons;

    public UnableCouponFragment() {
        // Required empty public constructor
    }

    public static UnableCouponFragment newInstance() {
        UnableCouponFragment fragment = new UnableCouponFragment();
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
        return inflater.inflate(R.layout.fragment_unable_coupon, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    //初始化
    private void initViews() {
        noCouponView = getView().findViewById(R.id.fragment_unable_coupon_no_coupon);
        refreshLayout = getView().findViewById(R.id.fragment_unable_coupon_srl);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView = getView().findViewById(R.id.fragment_unable_coupon_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        callback = new UnableCouponCallback(this);
    }

    /**
     * Stays true until the first automatic refresh has started, so visibility changes after that
     * do not reload.
     */
    private boolean firstLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first refresh is started only here, so refreshLayout must already be bound by
        // initViews when the page is first reported visible.
        if (isVisibleToUser&&firstLoad) {
            firstLoad = false;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page after the last merged one and leaves the counter to the callback. For
        // example, with page 1 this asks for 2, and a non-empty reply sets page to 2.
        new UsedCouponRequest(callback).requestUsedCoupons("usedCouponLoadMore", page + 1, PAGE_SIZE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts paging at page 1, and the callback replaces the list instead of appending to
        // it.
        page = FIRST_PAGE;
        new UsedCouponRequest(callback).requestUsedCoupons("usedCouponrefresh", page, PAGE_SIZE);
    }

    private static class UnableCouponCallback extends ApiCallback<UnableCouponFragment> {
        public UnableCouponCallback(UnableCouponFragment data) {
            super(data);
        }

        @Override
        public void onUsedCouponList(BaseBean response) {
            super.onUsedCouponList(response);
            Gson gson = new Gson();
            // The reply's data is parsed into CouponData, and a null result is handled like an
            // empty page in both branches.
            CouponData coupon = gson.fromJson(response.getData(), CouponData.class);
            //上拉加载
            if (getTarget().refreshLayout.isLoading()) {
                getTarget().refreshLayout.finishLoadMore();
                if (coupon != null && coupon.getList().size() > 0) {
                    // Uses the list and adapter created by the refresh branch below; load more is
                    // only enabled once that branch has received coupons.
                    getTarget().coupons.addAll(coupon.getList());
                    getTarget().adapter.notifyDataSetChanged();
                    getTarget().page++;
                } else {
                    // Shows the end-of-data footer and stops further load-more until the next
                    // refresh that returns coupons.
                    getTarget().refreshLayout.setEnableLoadMore(false);//标记数据封底，通知没有更多数据
                    getTarget().adapter.showFooter();
                }
            }
            //下拉刷新
            if (getTarget().refreshLayout.isRefreshing()) {
                getTarget().refreshLayout.finishRefresh();
                // A refresh with coupons hides the empty view, refills the list and turns
                // load-more back on.
                if (coupon != null && coupon.getList().size() > 0) {
                    getTarget().noCouponView.setVisibility(View.GONE);
                    if (getTarget().coupons == null) getTarget().coupons = new ArrayList<>();
                    getTarget().coupons.clear();
                    getTarget().coupons.addAll(coupon.getList());
                    if (getTarget().adapter == null) {
                        // The adapter is built once, over this same list, the first time a refresh
                        // returns coupons.
                        getTarget().adapter = new CouponAdapter(false, getTarget().getActivity(), getTarget().coupons, 2);
                        getTarget().recyclerView.setAdapter(getTarget().adapter);
                    } else {
                        // On later refreshes the footer from an earlier end-of-data load-more is
                        // removed, because paging starts over.
                        getTarget().adapter.hideFooter();
                    }
                    getTarget().refreshLayout.setEnableLoadMore(true);
                } else {
                    getTarget().noCouponView.setVisibility(View.VISIBLE);
                    // The list is non-null only after a refresh that also created the adapter, so
                    // both are used together here.
                    if (getTarget().coupons != null) {
                        getTarget().coupons.clear();
                        getTarget().adapter.notifyDataSetChanged();
                    }
                    getTarget().refreshLayout.setEnableLoadMore(false);
                }
            }
        }

        @Override
        public void onUsedCouponListFailed(int code, String msg, String action) {
            super.onUsedCouponListFailed(code, msg, action);
            // Shows the server message, then stops whichever refresh or load-more is running. The
            // page and list keep their values.
            ToastUtil.showToast(msg);
            if (getTarget().refreshLayout.isRefreshing()) {
                getTarget().refreshLayout.finishRefresh();
            }
            if (getTarget().refreshLayout.isLoading()) {
                getTarget().refreshLayout.finishLoadMore();
            }
        }
    }

}
