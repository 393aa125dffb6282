/*
 * Lists the user's expired coupons one page at a time. Pages come from a single CouponHttp whose
 * callback is set up in initHttp. The success path parses the "list" array and either replaces the
 * data (page 1) or appends it (later pages), while LoadSir switches the container between the
 * content, empty and error views. Requests are sent with the shared page counter from several
 * triggers: the first load, pull-to-refresh and reload from the error or empty view all reset it
 * to 1, and scrolling to the bottom raises it by one. The loading and noMore flags gate the scroll
 * trigger so that one extra page is requested at a time and none after an empty page.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.CouponHttp;
import android.support.utils.LoadCallBack;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.model.CouponItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.ArrayList;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONException;
import org.json.JSONObject;

public class FailureCouponActivity extends BaseActionBarActivity {

    @BindView(R.id.failure_recycler)
    RecyclerView failureRecycler;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    private LoadService loadService;
    /**
     * 1-based page index sent with every request; handleResponse uses page 1 to choose between
     * replacing and appending.
     */
    private int page = 1;
    /**
     * Set when a scroll-triggered request goes out and cleared by both callbacks, so scrolling
     * cannot start a second request while one is pending.
     */
    private boolean loading;
    /**
     * Set once a later page comes back empty; refresh and reload clear it.
     */
    private boolean noMore;
    private ArrayList<CouponItem> couponList = new ArrayList<>();
    private CouponAdapter adapter;
    private LinearLayoutManager layoutManager;

    private CouponHttp couponHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_failure_coupon);
        ButterKnife.bind(this);
        setTitle("失效优惠券");
        // The callback is in place before any request is sent. It also uses loadService, which is
        // registered below, before the first request at the end of onCreate.
        initHttp();


        layoutManager = new LinearLayoutManager(this);
        failureRecycler.setLayoutManager(layoutManager);
        adapter = new CouponAdapter();
        failureRecycler.setAdapter(adapter);
        adapter.replaceData(couponList);
        LemonBubble.showRoundProgress(this, "");

        // Wraps the refresh layout so LoadSir can swap it for the empty or error views; onReload
        // runs when the user taps one of those views.
        loadService = LoadSir.getDefault().register(smartrefreshlayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                LemonBubble.showRoundProgress(FailureCouponActivity.this, "");
                couponList.clear();
                page = 1;
                noMore = false;
                couponHttp.getCouponList(page + "", "0", "1");
            }
        });

        failureRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = layoutManager
                            .findLastVisibleItemPosition();
                    // Example: with 10 rows at positions 0 to 9, the request fires once row 9 is
                    // visible and scrolling stops. Because getItemCount() must be greater than 1,
                    // a list of one row never pages.
                    if (!loading && !noMore && layoutManager.getItemCount() > 1 && lastVisibleItemPosition >= layoutManager
                            .getItemCount() - 1) {
                        loading = true;
                        page++;
                        couponHttp.getCouponList(page + "", "0", "1");
                    }
                }
            }
        });

        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner closes at once and is not tied to the reply.
                smartrefreshlayout.finishRefresh();
                page = 1;
                noMore = false;
                // Clearing first removes the old rows even if the new request fails.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                couponHttp.getCouponList(page + "", "0", "1");
            }

        });

        // First page, sent only after loadService exists, since both callbacks use it.
        couponHttp.getCouponList(page + "", "0", "1");


    }

    private void initHttp() {
        couponHttp = new CouponHttp();
        couponHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object data, String extr) {

                handleResponse((String) data, extr);
            }

            @Override
            public void onFailure(String data, int code) {
                LemonBubble.showError(FailureCouponActivity.this, data, 1000);
                // Resetting loading lets the scroll trigger fire again.
                loading = false;
                loadService.showCallback(LoadCallBack.ErrorCallBack.class);


            }

            public void handleResponse(String data, String extr) {
                // Cleared before parsing so that a parse error also frees the scroll trigger.
                loading = false;
                try {
                    JSONObject response = new JSONObject(data);
                    // The body must hold a "list" field. Without it, the JSONException leads to the
                    // error page.
                    ArrayList<CouponItem> list = (ArrayList<CouponItem>) JSON.parseArray(response.getString("list"), CouponItem.class);
                    LemonBubble.showRight(FailureCouponActivity.this, "", 1000);
                    loadService.showSuccess();
                    // On page 1, an empty list shows the empty view. On later pages, an empty list
                    // sets noMore and stops further paging.
                    if (page == 1) {
                        if (list.size() == 0) {
                            loadService.showCallback(LoadCallBack.EmptyCallBack.class);
                        } else {
                            LemonBubble.showRight(FailureCouponActivity.this, "", 1000);
                            adapter.replaceData(list);
                        }
                    } else {
                        if (list.size() == 0) {
                            LemonBubble.showError(FailureCouponActivity.this, "没有更多了", 1000);
                            noMore = true;
                        } else {
                            adapter.addData(list);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    LemonBubble.showError(FailureCouponActivity.this, "", 1000);
                    loadService.showCallback(LoadCallBack.ErrorCallBack.class);
                }
                LogUtil.e("优惠券新", data);
            }
        });

    }

    private class CouponAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {
        public CouponAdapter() {
            super(R.layout.new_failurecoupon_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CouponItem data) {
            baseViewHolder.setText(R.id.coupon_price, data.getDiscountorreductionvalue() + "")
                    .setText(R.id.coupon_area, "仅限" + data.getAreaName() + "使用")
                    .setText(R.id.coupon_date, "有效期至" + data.getExpiredTime());
            // Only the exact text "0.00" counts as having no spending threshold, and getQuota must
            // not be null. For example, quota "100.00" with a reduce value of 20 reads
            // 满100.00减20元.
            if (data.getQuota().equals("0.00")) {
                baseViewHolder.setText(R.id.coupon_rule, "立减" + data.getReduceValue() + "元");
            } else {
                baseViewHolder.setText(R.id.coupon_rule, "满" + data.getQuota() + "减" + data.getReduceValue() + "元");

            }

        }


    }
}
