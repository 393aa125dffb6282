/*
 * Shows a paged list titled 失效月卡 with pull-to-refresh and pull-up load-more. The presenter holds
 * the adapter and fetches each page. This activity keeps the page number and starts each request
 * from the first show, refresh or load-more. Through the MonthCardListView callbacks it stops the
 * spinners, enables or disables load-more and shows an empty label. Unlike the purchase list, it
 * has no action button when empty.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.invalidcard;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.MonthCardListView;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.views.ListDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @Type : InvalidCardActivity
 * @Desc : 失效月卡界面
 */

public class InvalidCardActivity extends BaseActivity<InvalidCardPresenter>
        implements MonthCardListView {

    public static void start(Activity from) {
        from.startActivity(new Intent(from, InvalidCardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invalid_month_card;
    }

    @Override
    protected boolean initPresenter() {
        setPresenter(new InvalidCardPresenter(this, this, this));
        return true;
    }

    private ImageView backView;
    private TextView titleView;
    private TextView emptyView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected boolean initView() {
        backView = (ImageView) findViewById(R.id.title_bar_back);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        return true;
    }

    @Override
    protected boolean initListeners() {
        // Load-more then needs an explicit pull-up at the bottom instead of firing on reaching the
        // end.
        refreshLayout.setEnableAutoLoadMore(false);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before loading, so successive pull-ups request pages 2, 3 and
                // onward.
                page++;
                presenter.loadData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1, e.g. after reaching page 4 a pull-down reloads from page 1.
                page = 1;
                presenter.loadData(page);
            }
        });
        return true;
    }

    @Override
    protected void initData() {
        titleView.setText("失效月卡");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration.Builder(this)
                .setColor(getResources().getColor(R.color.white))
                .setDividerSize(getResources().getDimensionPixelSize(R.dimen.dp_10))
                .build());
        recyclerView.setAdapter(presenter.getAdapter());
        // The first load asks for page 1, the field's initial value, which is assigned at
        // construction despite being declared below.
        presenter.loadData(page);
    }

    /**
     * Only the first load and the two refresh-layout handlers read or change this counter.
     */
    private int page = 1;

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setLoadMoreEnabled(boolean en) {
        // When false, pull-up no longer reaches onLoadMore, so page is not advanced further.
        refreshLayout.setEnableLoadMore(en);
    }

    @Override
    public void setEmptyVisible(boolean show) {
        // Only the label is toggled here; the list view itself stays visible.
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
