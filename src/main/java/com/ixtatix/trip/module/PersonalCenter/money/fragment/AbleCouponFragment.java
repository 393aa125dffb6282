/*
 * Shows the user's currently usable coupons in a pull-to-refresh list that pages through the
 * server 20 at a time. The views are wired in onActivityCreated, which then starts a refresh at
 * once. Refresh and load-more each send a ValidCouponRequest, and the static AbleCouponCallback
 * applies the reply to the fragment's list, adapter, page counter and empty-state view. The
 * callback tells a refresh reply from a load-more reply by asking the refresh layout which of the
 * two it is running, so the layout's state links each request to its result.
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
import com.ixtatix.trip.network.tour.ValidCouponRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用优惠券
 */
public class AbleCouponFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {

    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 20;

    private CouponAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Number of the last page merged into the list. A refresh resets it to 1, and only a load-more
     * reply that brings coupons advances it.
     */
    private int page = FIRST_PAGE;
    private TextView noCouponView;

    private AbleCouponCallback callback;
    /**
     * Created on the first refresh that returns coupons and kept after that. Later refreshes clear
     * and refill this same list instead of replacing it, so the adapter built over it keeps
     * working.
     */
    private List<CouponData.Coupon> coupons;

    public AbleCouponFragment() {
    }

    public static AbleCouponFragment newInstance() {
        AbleCouponFragment fragment = new AbleCouponFragment();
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_able_coupon, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // Runs the first refresh as soon as the views exist, and onRefresh then asks for page 1.
        refreshLayout.autoRefresh();
    }

    //初始化
    private void initViews() {
        noCouponView = getView().findViewById(R.id.fragment_able_coupon_no_coupon);
        refreshLayout = getView().findViewById(R.id.fragment_able_coupon_srl);
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until a refresh has returned at least one coupon, so a load-more
        // reply always finds the list and adapter already created.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView = getView().findViewById(R.id.fragment_able_coupon_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        callback = new AbleCouponCallback(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after the last merged one without moving the counter. The callback
        // increments it only when that page brings coupons, so a failed or empty request leaves it
        // unchanged. For example, after a refresh page is 1 and this requests 2. A non-empty reply
        // sets page to 2, so the next call requests 3.
        new ValidCouponRequest(callback).requestValidCoupons("enableCouponrefresh", page + 1, PAGE_SIZE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = FIRST_PAGE;
        new ValidCouponRequest(callback).requestValidCoupons("enableCouponLoadMore", page, PAGE_SIZE);
    }


    /**
     * Handles replies to both requests and reaches the fragment's fields through getTarget().
     */
    private static class AbleCouponCallback extends ApiCallback<AbleCouponFragment> {
        public AbleCouponCallback(AbleCouponFragment data) {
            super(data);
        }

        @Override
        public void onValidCouponList(BaseBean response) {
            Gson gson = new Gson();
            CouponData coupon = gson.fromJson(response.getData(), CouponData.class);
            //上拉加载
            if (getTarget().refreshLayout.isLoading()) {
                getTarget().refreshLayout.finishLoadMore();
                if (coupon != null && coupon.getList() != null && coupon.getList().size() > 0) {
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
                if (coupon != null && coupon.getList() != null && coupon.getList().size() > 0) {
                    getTarget().noCouponView.setVisibility(View.GONE);
                    if (getTarget().coupons == null) getTarget().coupons = new ArrayList<>();
                    getTarget().coupons.clear();
                    getTarget().coupons.addAll(coupon.getList());
                    if (getTarget().adapter == null) {
                        getTarget().adapter = new CouponAdapter(true, getTarget().getActivity(), getTarget().coupons, 0);
                        getTarget().recyclerView.setAdapter(getTarget().adapter);
                    } else {
                        // On later refreshes the adapter already exists, so only the footer that
                        // an earlier load-more may have shown is removed, because paging starts
                        // again.
                        getTarget().adapter.hideFooter();
                    }
                    // Reopens load-more, even after the list had earlier reached its end.
                    getTarget().refreshLayout.setEnableLoadMore(true);
                } else {
                    // A missing or empty list on refresh shows the no-coupon view, empties any
                    // list kept from before and disables load-more.
                    getTarget().noCouponView.setVisibility(View.VISIBLE);
                    if (getTarget().coupons != null) {
                        getTarget().coupons.clear();
                        getTarget().adapter.notifyDataSetChanged();
                    }
                    getTarget().refreshLayout.setEnableLoadMore(false);
                }

            }
        }

        @Override
        public void onValidCouponListFailed(int code, String msg, String action) {
            // Ends whichever state is in progress so the layout's spinner stops, then shows the
            // server message. The page counter and list keep their values.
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
