/*
 * Paged list of submitted complaints, with pull-to-refresh and loading of more pages on scroll.
 * Requests go to SuggestService, and the answers come back through the observer set in
 * initService. There, the JSON is parsed into RecordItenList and either replaces the adapter data
 * (page 1) or is appended to it. The flags loading, refreshPending and noMore keep at most one
 * request in flight. A refresh that arrives during a request is held back until that request
 * answers; its answer is then dropped and page 1 is requested in its place.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.service.IServicerObserveListener;
import android.support.utils.DateUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.StatusBarUtil;
import com.ixtatix.trip.module.PersonalCenter.suggest.service.SuggestService;
import com.ixtatix.trip.module.PersonalCenter.suggest.model.RecordItem;
import com.ixtatix.trip.module.PersonalCenter.suggest.model.RecordItenList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.ArrayList;

public class NewSuggestComplaintListActivity extends BaseTitleBarActivity {
    @BindView(R.id.complaint_suggest_Recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Handed to the adapter once before the first load and cleared on refresh; no other code here
     * adds to it.
     */
    private ArrayList<RecordItem> records = new ArrayList<>();
    private RecordAdapter adapter;
    private SuggestService suggestService;

    private LinearLayoutManager layoutManager;

    /**
     * One-based number of the page most recently requested. Paging raises it before sending, a
     * refresh resets it to 1, and a failed later page lowers it again.
     */
    private int currentPage = 1;

    /**
     * True from the moment a request is sent until its answer reaches reloadIfRefreshPending.
     * Refresh and scroll paging both check this flag, so only one request is outstanding at a
     * time.
     */
    private boolean loading;
    /**
     * Set when a pull-to-refresh arrives while a request is in flight, so that the refresh is sent
     * as soon as that request answers.
     */
    private boolean refreshPending;
    /**
     * Becomes true once a page comes back null or empty. It stops scroll paging until a refresh
     * clears it.
     */
    private boolean noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_suggest_complaint_list);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.progress_color));
        // The observer uses adapter and mRefreshLayout, and both are assigned before the first
        // loadList below, so no answer can arrive before they exist.
        initService();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RecordAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.replaceData(records);
        loading = true;
        suggestService.loadList(currentPage);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                records.clear();
                noMore = false;
                // For example, if page 3 is in flight when the user pulls, currentPage is already
                // 1. When the page-3 answer arrives it is dropped and page 1 is requested, and the
                // refresh spinner keeps running until that page-1 request answers.
                if (loading) {
                    refreshPending = true;
                    return;
                }
                loading = true;
                suggestService.loadList(currentPage);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // The list loads more only when scrolling stops with the last item visible, no
                    // request is running and more pages may exist. With 10 items, position 9 meets
                    // 9 >= 9, so page 2 is requested. A list holding a single item never loads
                    // further pages.
                    if (!loading && !noMore && layoutManager.getItemCount() > 1 && lastVisibleItemPosition >= layoutManager.getItemCount() - 1) {
                        // The page number advances before the request is sent; onFailure steps it
                        // back so the same page is requested again.
                        currentPage++;
                        loading = true;
                        suggestService.loadList(currentPage);
                    }
                }
            }
        });
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private class RecordAdapter extends BaseQuickAdapter<RecordItem, BaseViewHolder> {
        public RecordAdapter() {
            super(R.layout.record_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, RecordItem item) {
            // The record's createDT is formatted with DateUtil, and the itinerary and content
            // fields show the source number and the review text unchanged.
            holder.setText(R.id.createDate, DateUtil.getTimeStr(item.getCreateDT()))
                    .setText(R.id.itinerary, item.getSourceNum())
                    .setText(R.id.content, item.getReViewTxt());
            // Only an isHandle value of 1 counts as handled; every other value shows as not
            // handled.
            if (item.getIsHandle() == 1) {
                holder.setText(R.id.processing_state, "已处理");
            } else {
                holder.setText(R.id.processing_state, "未处理");
            }
            if (item.getHandleDT() != null) {
                // handleDT is a string, so it must hold a number for Long.parseLong, which throws
                // otherwise. A null value shows the "none" text instead.
                holder.setText(R.id.processing_time, DateUtil.getTimeStr(Long.parseLong(item.getHandleDT())));
            } else {
                holder.setText(R.id.processing_time, "无");
            }
            if (TextUtils.isEmpty(item.getHandleReply())) {
                holder.setText(R.id.processing_opinion, "未处理");
            } else {
                holder.setText(R.id.processing_opinion, item.getHandleReply());
            }
        }
    }

    /**
     * Ends the request in flight; a refresh asked for meanwhile is sent now and the answer that
     * came is dropped.
     */
    private boolean reloadIfRefreshPending() {
        // loading is cleared before the pending check so that the reload below can set it again
        // for its own request.
        loading = false;
        if (!refreshPending) {
            return false;
        }
        refreshPending = false;
        loading = true;
        suggestService.loadList(currentPage);
        return true;
    }

    @SuppressLint("WrongConstant")
    private void initService() {
        suggestService = (SuggestService) getSystemService(SuggestService.SERVICE_NAME);
        suggestService.getObserver().setObserverListener(new IServicerObserveListener() {

            @Override
            public void onSuccess(Object result, ActionType action) {
                // Logs the raw response string at error level before anything else, so a dropped
                // answer is still logged.
                LogUtil.e("GGG", (String) result);
                // When a refresh was waiting, the answer to the earlier request is discarded, and
                // the refresh spinner is left running for the reload.
                if (reloadIfRefreshPending()) {
                    return;
                }
                mRefreshLayout.finishRefresh();
                RecordItenList response = new Gson().fromJson((String) result, RecordItenList.class);
                // If the list is null or empty, noMore is set. For example, when page 4 returns
                // [], noMore becomes true, addData adds nothing and scrolling requests no more
                // pages.
                noMore = response.getList() == null || response.getList().isEmpty();
                // Page 1 replaces the shown data, which is how a refresh clears the old rows.
                // Every later page is appended.
                if (currentPage == 1) {
                    adapter.replaceData(response.getList());
                } else {
                    adapter.addData(response.getList());
                }
            }

            @Override
            public void onFailure(String error, ActionType action) {
                // The pending check runs before the page step-back. After a refresh, currentPage
                // stays 1 even if the dropped request was for a later page.
                if (reloadIfRefreshPending()) {
                    return;
                }
                // The guard keeps the page from going below 1. For example, a failed page 3
                // returns currentPage to 2, so the next scroll asks for page 3 again.
                if (currentPage > 1) {
                    currentPage--;
                }
                mRefreshLayout.finishRefresh();
                ToastUtil.showToast(error);
            }
        });
    }
}
