/*
 * Shows a paged, pull-to-refresh list titled 蓝途月卡. The presenter owns the adapter and does the
 * loading. This activity keeps the current page number and asks the presenter for a page on first
 * show, on refresh and on load-more. The presenter is given the activity as its MonthCardListView,
 * and these callbacks stop the refresh or load-more spinners, switch load-more on or off and
 * toggle the empty state. When the list is empty, a confirm button appears that starts
 * MainActivity and posts a CardPurchasedEvent.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.buycard;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.CardEvents;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.MonthCardListView;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.views.ListDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

/**
 * @Type : BuyCardActivity
 * @Desc : 购买月卡
 */

public class BuyCardActivity extends BaseActivity<BuyCardPresenter>
        implements MonthCardListView {

    public static void start(Activity from) {
        from.startActivity(new Intent(from, BuyCardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_month_card;
    }

    @Override
    protected boolean initPresenter() {
        setPresenter(new BuyCardPresenter(this, this, this));
        return true;
    }

    private ImageView backView;
    private TextView titleView;
    private TextView emptyView;
    private Button confirmButton;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected boolean initView() {
        backView = (ImageView) findViewById(R.id.title_bar_back);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        return true;
    }

    @Override
    protected boolean initListeners() {
        // With auto load-more off, the user must pull up at the bottom to trigger onLoadMore;
        // reaching the end of the list alone does not.
        refreshLayout.setEnableAutoLoadMore(false);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event goes to the default EventBus after MainActivity has been started, so
                // any subscriber registered there receives it.
                startActivity(new Intent(BuyCardActivity.this, MainActivity.class));
                EventBus.getDefault().post(new CardEvents.CardPurchasedEvent());
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request, so after the first page the requests ask
                // for 2, 3 and so on.
                page++;
                presenter.loadData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over, e.g. after pages 1 to 3 have loaded, a pull-down sets page
                // back to 1 and reloads only that page.
                page = 1;
                presenter.loadData(page);
            }
        });
        return true;
    }

    @Override
    protected void initData() {
        titleView.setText("蓝途月卡");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration.Builder(this)
                .setColor(getResources().getColor(R.color.white))
                .setDividerSize(getResources().getDimensionPixelSize(R.dimen.dp_10))
                .build());
        recyclerView.setAdapter(presenter.getAdapter());
        // The first request uses page's starting value of 1. It is set when the object is built,
        // even though the field is declared further down.
        presenter.loadData(page);
    }

    /**
     * Shared by the first load, refresh and load-more; only those handlers change it.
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
        // While disabled, pulling up no longer triggers onLoadMore, so page stops advancing.
        refreshLayout.setEnableLoadMore(en);
    }

    @Override
    public void setEmptyVisible(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The confirm button follows the empty label's visibility, so it shows only when there is
        // nothing to list.
        confirmButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
