/*
 * Shows the member's system messages as a paged list with pull-to-refresh and pull-up loading.
 * initViews registers this fragment as both listeners and starts an automatic refresh. onRefresh
 * asks for the first page and onLoadMore for the page after the last one merged, each through a
 * new MemberMessageRequest that shares one SystemMsgCallback. The callback tells the two kinds of
 * reply apart by the refresh layout's loading or refreshing state. It updates the shared msgs list
 * in place and creates the adapter on the first reply that needs one.
 */
package com.ixtatix.trip.module.msgcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.widget.ToastUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.MsgBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.tour.MemberMessageRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Pages are counted from 1, with 10 messages asked for per page.
     */
    private static final int PAGE_FIRST = 1;
    private static final int PAGE_SIZE = 10;

    private RecyclerView recyclerView;
    private TextView noContentView;
    private SmartRefreshLayout refreshLayout;

    /**
     * The last page merged into msgs. It is reset on refresh and raised by one only when a
     * load-more reply brings rows, so an empty or failed load leaves it in place.
     */
    private int page = PAGE_FIRST;

    /**
     * The adapter is built over this same list, so the callback clears or extends it and then
     * notifies instead of handing over a new list.
     */
    private List<MsgBean.Msg> msgs;
    private SystemMsgAdapter adapter;
    private SystemMsgCallback callback;

    /**
     * Public with no arguments so the framework can re-create the fragment on its own.
     */
    public SystemMsgFragment() {
    }

    public static SystemMsgFragment newInstance() {
        SystemMsgFragment fragment = new SystemMsgFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_system_msg, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews calls getView(), which only returns the layout after onCreateView has run.
        initViews();
    }

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.fragment_system_msg_srl);
        noContentView = (TextView) getView().findViewById(R.id.fragment_system_msg_nocontent);
        noContentView.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        // The list has no adapter yet. One is built by the callback when the first reply that
        // needs it arrives.
        refreshLayout.autoRefresh();

        recyclerView = (RecyclerView) getView().findViewById(R.id.fragment_system_msg_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        msgs = new ArrayList<>();
        callback = new SystemMsgCallback(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = PAGE_FIRST;
        // The request tag is this fragment's hash code as text. The second argument is 1 with an
        // access token and 0 without.
        new MemberMessageRequest(callback).requestMemberMessages(String.valueOf(hashCode()), SessionManager.getInstance().hasAccessToken() ? 1 : 0, page, PAGE_SIZE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Asks for page + 1 without changing page; the callback raises it only when rows come
        // back. Example: after page 2 is merged this asks for page 3, and if page 3 is empty the
        // next refresh starts again from page 1.
        new MemberMessageRequest(callback).requestMemberMessages(String.valueOf(hashCode()), SessionManager.getInstance().hasAccessToken() ? 1 : 0, page + 1, PAGE_SIZE);
    }

    static class SystemMsgCallback extends ApiCallback<SystemMsgFragment> {

        public SystemMsgCallback(SystemMsgFragment target) {
            super(target);
        }

        @Override
        public void onSuccess(BaseBean rData) {
            super.onSuccess(rData);
            List<MsgBean.Msg> msgs = new Gson().fromJson(rData.getData(), MsgBean.class).getData();
            // While the layout is loading, this reply belongs to onLoadMore.
            if (getTarget().refreshLayout.isLoading()) {//上拉加载
                getTarget().refreshLayout.finishLoadMore();
                // A load-more reply can arrive before any non-empty refresh has created the
                // adapter. It is built here so the rows or the footer can be shown.
                if (getTarget().adapter == null) {
                    getTarget().adapter = new SystemMsgAdapter(getTarget().getActivity(), getTarget().msgs);
                    getTarget().recyclerView.setAdapter(getTarget().adapter);
                }
                if (msgs != null && msgs.size() > 0) {
                    getTarget().msgs.addAll(msgs);
                    getTarget().adapter.notifyDataSetChanged();
                    getTarget().page++;

                } else {
                    getTarget().refreshLayout.setEnableLoadMore(false);
                    getTarget().adapter.showNoMoreFooter();
                }
            }

            // While the layout is refreshing, this reply belongs to onRefresh and replaces the
            // whole list.
            if (getTarget().refreshLayout.isRefreshing()) {//下拉刷新
                getTarget().refreshLayout.finishRefresh();//加载完成
                if (msgs != null && msgs.size() > 0) {
                    getTarget().noContentView.setVisibility(View.GONE);
                    // Clearing and refilling the same list keeps the adapter's reference valid.
                    // hideNoMoreFooter both removes the footer and notifies for the new rows,
                    // while a new adapter needs no notify.
                    getTarget().msgs.clear();
                    getTarget().msgs.addAll(msgs);
                    if (getTarget().adapter == null) {
                        getTarget().adapter = new SystemMsgAdapter(getTarget().getActivity(), getTarget().msgs);
                        getTarget().recyclerView.setAdapter(getTarget().adapter);
                    }else{
                        getTarget().adapter.hideNoMoreFooter();
                    }
                    // Turns load-more back on in case an earlier empty page switched it off.
                    getTarget().refreshLayout.setEnableLoadMore(true);

                } else {
                    // With no rows, the no-content view is shown and the rows already in the list
                    // are cleared.
                    getTarget().msgs.clear();
                    if (getTarget().adapter != null) {
                        getTarget().adapter.notifyDataSetChanged();
                    }
                    getTarget().refreshLayout.setEnableLoadMore(false);
                    getTarget().noContentView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onMemberMessageError(int code, String msg, String action) {
            super.onMemberMessageError(code, msg, action);
            // Ends whichever gesture is running so the indicator stops. page and msgs stay as they
            // were, and the server message is then shown as a toast.
            if (getTarget().refreshLayout.isRefreshing()) {//下拉刷新
                getTarget().refreshLayout.finishRefresh();//加载完成
            }
            if (getTarget().refreshLayout.isLoading()) {//上拉加载
                getTarget().refreshLayout.finishLoadMore();
            }
            ToastUtil.showToast(msg);
        }
    }
}
