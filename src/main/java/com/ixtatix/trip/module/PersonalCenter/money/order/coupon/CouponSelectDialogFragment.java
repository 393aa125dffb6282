/*
 * Shows a full-screen, paged list of coupons usable for a trip and reports the user's choice
 * through OnCouponSelectListener. Trip details arrive as arguments. Each onStart binds the views
 * and triggers a refresh. Refresh and load-more send the same request and differ only in page. One
 * callback serves both and tells them apart by whether the refresh layout is refreshing or
 * loading; it advances page after each non-empty result and builds the adapter on the first
 * successful refresh. Tapping a row or the don't-use option notifies the listener and dismisses,
 * while back only dismisses.
 */
package com.ixtatix.trip.module.PersonalCenter.money.order.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.widget.ToastUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.tour.UsableCouponRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectDialogFragment extends DialogFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Argument keys read in onCreateView; a missing key leaves its field at 0 or null, the Bundle
     * getters' defaults.
     */
    public final static String TOUR_FEE_KEY = "tourFee";
    public final static String BEGIN_DATE_KEY = "beginDate";
    public final static String CITY_CODE_KEY = "cityCode";
    public final static String VEHICLE_MODEL_ID_KEY = "vehicleModelId";
    public final static String COUPON_ID_KEY = "couponId";

    /**
     * Pages are numbered from 1 and fetched 20 at a time.
     */
    private static final int PAGE_START = 1;
    private static final int PAGE_SIZE = 20;

    /**
     * Passed as the first argument of every coupon request.
     */
    public static final String CLASS_TAG = "OrderSelectCouponDialogFragment";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OrderCouponAdapter couponAdapter;
    private CouponListCallback couponCallback;
    private TextView noCouponView;
    private TextView unuseView;
    private ImageView backIv;

    /**
     * Next page to request: a refresh resets it to PAGE_START and every non-empty response adds
     * one, so after a refresh and one load-more that both return coupons it is 3.
     */
    private int page = PAGE_START;
    /**
     * Id of the chosen coupon, taken from the arguments and handed to the adapter so that row is
     * marked; replaced when a row is tapped.
     */
    private long couponId = 0L;
    private long tourFee;
    private String beginDate;
    private long cityCode;
    private long vehicleModelId;

    private OnCouponSelectListener listener;
    /**
     * Created on the first successful refresh and shared with the adapter by reference, so
     * clearing or refilling it changes the list once the adapter is notified.
     */
    private List<CouponSelectData> coupons;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built, which is why this happens in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogfragment_fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.order_select_coupon_lt, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tourFee = bundle.getLong(TOUR_FEE_KEY);
            beginDate = bundle.getString(BEGIN_DATE_KEY);
            cityCode = bundle.getLong(CITY_CODE_KEY);
            vehicleModelId = bundle.getLong(VEHICLE_MODEL_ID_KEY);
            couponId = bundle.getLong(COUPON_ID_KEY);
        }
        return view;
    }

    /**
     * Uses getView, so it can only run after onCreateView has returned, which onStart satisfies; a
     * new callback is built on every call.
     */
    private void initViews() {
        noCouponView = (TextView) getView().findViewById(R.id.fragment_able_coupon_no_coupon);
        refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.fragment_able_coupon_srl);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The fragment itself handles both pull gestures, and auto load-more asks for the next
        // page when the list is scrolled to its end.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setEnableAutoLoadMore(true);

        recyclerView = (RecyclerView) getView().findViewById(R.id.fragment_able_coupon_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponCallback = new CouponListCallback(this);


        unuseView = (TextView) getView().findViewById(R.id.order_select_coupon_unuse_tv);
        unuseView.setOnClickListener(this);

        backIv = (ImageView) getView().findViewById(R.id.order_select_coupon_back_iv);
        backIv.setOnClickListener(this);

        // Tapping the empty-state message retries the request.
        noCouponView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_able_coupon_no_coupon: {
                refreshLayout.autoRefresh();
                break;
            }

            case R.id.order_select_coupon_back_iv: {
                dismiss();
                break;
            }

            case R.id.order_select_coupon_unuse_tv: {
                if (listener != null) {
                    // Reports null as the selection before closing.
                    listener.onCouponSelected(null);
                }
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every time the dialog becomes visible, views are looked up again and page 1 is reloaded.
        initViews();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        noCouponView.setVisibility(View.GONE);
        LogUtil.e("dfdsfsdfsdfs", page + "");
        // Requests the current page, which the last successful response already advanced; the
        // callback appends what comes back.
        new UsableCouponRequest(couponCallback).requestUsableCoupons(CLASS_TAG, page, PAGE_SIZE
                , 0L, tourFee, beginDate, cityCode, vehicleModelId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = PAGE_START;
        noCouponView.setVisibility(View.GONE);
        new UsableCouponRequest(couponCallback).requestUsableCoupons(CLASS_TAG, page, PAGE_SIZE
                , 0L, tourFee, beginDate, cityCode, vehicleModelId);
    }

    //==========网络请求==========
    private class CouponListCallback extends ApiCallback<CouponSelectDialogFragment> {


        public CouponListCallback(CouponSelectDialogFragment object) {
            super(object);
        }

        @Override
        public void onUsableCouponList(CouponDataBean dataBean) {
            // The branch depends on the layout's state, not on which request was sent: a response
            // that arrives while loading more is appended, and one that arrives while refreshing
            // replaces the list.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
                if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() > 0) {
                    coupons.addAll(dataBean.getList());
                    couponAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    // An empty page ends paging: load-more is switched off and the adapter shows
                    // its no-more footer.
                    refreshLayout.setEnableLoadMore(false);
                    couponAdapter.showFooter();
                }
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() > 0) {
                    unuseView.setVisibility(View.VISIBLE);
                    noCouponView.setVisibility(View.GONE);
                    if (coupons == null) {
                        coupons = new ArrayList<>();
                    }
                    // This is the adapter's own list object, so it is cleared and refilled in
                    // place.
                    coupons.clear();
                    coupons.addAll(dataBean.getList());

                    // The adapter is built once. Later refreshes reuse it, and the
                    // notifyDataSetChanged inside hideFooter also redraws the refilled list.
                    if (couponAdapter == null) {
                        couponAdapter = new OrderCouponAdapter(CouponSelectDialogFragment.this.getActivity(), coupons);
                        couponAdapter.setSelectedCouponId(couponId);
                        // The click listener is set before setAdapter so that view holders created
                        // afterwards attach it in their constructor.
                        couponAdapter.setClickListener(new OrderCouponAdapter.ItemClickListener() {
                            @Override
                            public void onClick(View v) {
                                int position = recyclerView.getChildAdapterPosition(v);
                                selectCoupon(position);
                            }
                        });
                        recyclerView.setAdapter(couponAdapter);
                    } else {
                        couponAdapter.hideFooter();
                    }
                    // Page 1 has been used, so the next load-more asks for page 2; load-more is
                    // switched back on in case an earlier empty page turned it off.
                    page++;
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    // An empty refresh shows the tappable empty-state message and clears any rows
                    // left from earlier loads.
                    noCouponView.setVisibility(View.VISIBLE);
                    unuseView.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(false);
                    if (coupons != null && couponAdapter != null) {
                        coupons.clear();
                        couponAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onUsableCouponListFailed(int code, String message, String action) {
            noCouponView.setVisibility(View.GONE);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
            // With no adapter yet there is nothing to page on from, so load-more stays off until a
            // refresh succeeds.
            if (couponAdapter == null) {
                refreshLayout.setEnableLoadMore(false);
            }
            ToastUtil.showToast(message);
        }
    }

    private void selectCoupon(int position) {
        // position comes from getChildAdapterPosition of the tapped row, so it indexes coupons
        // directly; the footer row has no click listener.
        couponId = coupons.get(position).getCouponId();
        couponAdapter.setSelectedCouponId(couponId);
        couponAdapter.hideFooter();
        if (listener != null) {
            listener.onCouponSelected(coupons.get(position));
        }
        dismiss();
    }

    public interface OnCouponSelectListener {
        void onCouponSelected(CouponSelectData data);
    }

    public OnCouponSelectListener getListener() {
        return listener;
    }

    public void setListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }
}
