/*
 * Shared base for the month-card list screens. Each subclass supplies the list cmd, the second
 * text line of a row and what to do with a loaded card. loadData posts a page request and merges
 * the result into one cards list that the inner adapter reads directly: page 1 replaces the list
 * and later pages are appended. Every reply, success or failure, ends the matching refresh or
 * load-more indicator. Tapping a row fetches that card's detail and passes it to openCard only
 * when the server returned data. Subclasses start their next screens from activity.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.cardlist;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.network.CallBack;
import android.support.network.OlaHttp;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.MonthCardBean;
import com.ixtatix.trip.bean.MonthCardDetailBean;
import com.ixtatix.trip.bean.MonthCardListBean;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through one month-card list (cmd given by the subclass, 1-based pages of PAGE_SIZE); a
 * tapped card is loaded in full (CMD_CARD_DETAIL) and handed to openCard.
 */
public abstract class MonthCardListPresenter extends BasePresenter {

    /**
     * The single endpoint for every month-card cmd; BuyCardDetailPresenter posts to it as well.
     */
    public static final String URL = "https://api.carshare.example/app/service.json";
    private static final int CMD_CARD_DETAIL = 80004;
    /**
     * A page that comes back with exactly this many cards keeps load-more enabled.
     */
    private static final int PAGE_SIZE = 20;

    protected final Activity activity;
    private final MonthCardListView listView;
    private final int cmd;
    /**
     * Owned here and read by CardAdapter by index. It changes only inside the load callback, and
     * each change is followed by notifyDataSetChanged.
     */
    private final List<MonthCardBean> cards = new ArrayList<>();
    private final CardAdapter adapter = new CardAdapter();

    protected MonthCardListPresenter(Context context, BaseView view, MonthCardListView listView, int cmd) {
        super(view);
        this.activity = (Activity) context;
        this.listView = listView;
        this.cmd = cmd;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Callers pass 1 to refresh and the next page number to load more; the presenter does not keep
     * track of the page itself.
     */
    public void loadData(final int page) {
        new OlaHttp.HttpBuilder().url(URL)
                .addPostParams("cmd", cmd + "")
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("pageIndex", page)
                .addPostParams("pageSize", PAGE_SIZE)
                .build().execute(new CallBack() {
            @Override
            public void onSuccess(String data, String message) {
                MonthCardListBean bean = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, MonthCardListBean.class);
                // A missing body or list becomes an empty list, so the steps below run the same
                // way for it.
                List<MonthCardBean> list = bean == null || bean.list == null ? new ArrayList<MonthCardBean>() : bean.list;
                // The list is cleared only after a successful reply, so a failed refresh leaves
                // the old rows on screen.
                if (page == 1) {
                    cards.clear();
                }
                cards.addAll(list);
                adapter.notifyDataSetChanged();
                finishLoading(page);
                // A page of 20 keeps load-more on and a page of 7 turns it off. A last page of
                // exactly 20 leaves it on, and the next request then returns 0 cards.
                listView.setLoadMoreEnabled(list.size() == PAGE_SIZE);
                // Checked on the merged list, so an empty later page does not show the empty view
                // while earlier cards exist.
                listView.setEmptyVisible(cards.isEmpty());
            }

            @Override
            public void onFailed(String message, int stateCode) {
                finishLoading(page);
                view.showToast(message);
            }
        });
    }

    /**
     * Page 1 is the pull-to-refresh path; any other page came from load-more.
     */
    private void finishLoading(int page) {
        if (page == 1) {
            listView.finishRefresh();
        } else {
            listView.finishLoadMore();
        }
    }

    /**
     * card is final so the callback can hand the tapped item to openCard together with its detail.
     */
    private void loadDetail(final MonthCardBean card) {
        new OlaHttp.HttpBuilder().url(URL)
                .addPostParams("cmd", CMD_CARD_DETAIL + "")
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("cardId", card.cardId)
                .build().execute(new CallBack() {
            @Override
            public void onSuccess(String data, String message) {
                MonthCardDetailBean detail = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, MonthCardDetailBean.class);
                // An empty reply is dropped with no toast, and nothing opens.
                if (detail != null) {
                    openCard(card, detail);
                }
            }

            @Override
            public void onFailed(String message, int stateCode) {
                view.showToast(message);
            }
        });
    }

    /** The second line of a card's row. */
    protected abstract String describe(MonthCardBean card);

    protected abstract void openCard(MonthCardBean card, MonthCardDetailBean detail);

    private class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads the shared cards list at this position, so rows reflect the pages merged so
            // far.
            final MonthCardBean card = cards.get(position);
            ((TextView) holder.itemView).setText(card.cardName + "\n" + describe(card));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap starts its own detail request.
                    loadDetail(card);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }
}
