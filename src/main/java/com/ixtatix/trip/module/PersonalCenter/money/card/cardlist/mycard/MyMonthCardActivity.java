/*
 * Shows a paged list titled 我的月卡, with pull-to-refresh and pull-up load-more. A subtitle in the
 * title bar opens InvalidCardActivity. The presenter supplies the adapter and loads pages on
 * request. This activity tracks which page to ask for and applies the presenter's results through
 * the MonthCardListView callbacks: stopping spinners, enabling load-more and showing the empty
 * label.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.mycard;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.MonthCardListView;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.invalidcard.InvalidCardActivity;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.views.ListDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @Type : MyMonthCardActivity
 * @Desc : 我的月卡
 */

public class MyMonthCardActivity extends BaseActivity<MyMonthCardPresenter>
        implements MonthCardListView {

    public static void start(Activity from) {
        from.startActivity(new Intent(from, MyMonthCardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_month_card;
    }
    @Override
    protected boolean initPresenter() {
        setPresenter(new MyMonthCardPresenter(this, this, this));
        return true;
    }

    /**
     * Only the subtitle is handled here; the back arrow has its own listener in initListeners, so
     * it never reaches this switch.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.title_bar_subtitle:
                InvalidCardActivity.start(this);
                break;
        }
    }

    private ImageView backView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView emptyView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected boolean initView() {
        backView = (ImageView) findViewById(R.id.title_bar_back);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        subtitleView = (TextView) findViewById(R.id.title_bar_subtitle);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        return true;
    }

    @Override
    protected boolean initListeners() {
        // Registering the subtitle here is what lets its tap reach the switch in onClick.
        setOnClickListeners(subtitleView);
        // With auto load-more off, a new page is requested only when the user pulls up at the
        // bottom.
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
                // page grows before each request, so pull-ups ask for 2, 3 and so on.
                page++;
                presenter.loadData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1, e.g. going from page 3 back to 1.
                page = 1;
                presenter.loadData(page);
            }
        });
        return true;
    }

    @Override
    protected void initData() {
        titleView.setText("我的月卡");
        // The title bar's subtitle is switched on and labelled here because it serves as the entry
        // to the invalid-card list in onClick.
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText("失效月卡");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration.Builder(this)
                .setColor(getResources().getColor(R.color.white))
                .setDividerSize(getResources().getDimensionPixelSize(R.dimen.dp_10))
                .build());
        recyclerView.setAdapter(presenter.getAdapter());
        // This first request uses page's initial value of 1, assigned at construction even though
        // the field is declared below.
        presenter.loadData(page);
    }

    /**
     * Shared by the first load and the refresh and load-more handlers, which are the only places
     * that change it.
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
        // When disabled, pull-up stops calling onLoadMore, so page no longer advances.
        refreshLayout.setEnableLoadMore(en);
    }

    @Override
    public void setEmptyVisible(boolean show) {
        // Only the empty label is toggled; the list and the subtitle keep their visibility.
        emptyView.setVisibility(show?View.VISIBLE:View.GONE);
    }
}
