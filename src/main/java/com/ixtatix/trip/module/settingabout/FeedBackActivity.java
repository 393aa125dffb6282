/*
 * Shows a paged list of the user's feedback entries with pull-to-refresh and load-more. One
 * GetAdviceHttp instance is given a callback in onCreate. Later getAdvice(pageNo) calls from
 * onResume, refresh and scrolling fetch pages that the callback parses: page 1 replaces the
 * adapter's data, later pages are appended, and an empty later page shows a no-more toast. The
 * toolbar action opens GiveAdviceActivity, and tapping a row opens FeedBackDetailActivity with
 * that AdviceBean.
 */
package com.ixtatix.trip.module.settingabout;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.GetAdviceHttp;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.widget.ToastUtil;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.settingabout.model.AdviceBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈意见
 */

public class FeedBackActivity extends BaseActionBarActivity {
    private GetAdviceHttp adviceHttp;
    /**
     * Page number of the latest request. It is reset to 1 on resume and on refresh, and the
     * load-more scroll check increments it.
     */
    private int pageNo = 1;

    private LinearLayoutManager layoutManager;

    private FeedBackAdapter adapter;
    private ArrayList<AdviceBean> adviceList = new ArrayList<>();
    @BindView(R.id.feedback_recycler)
    RecyclerView feedbackRecycler;
    @BindView(R.id.feedback_Smart)
    SmartRefreshLayout feedbackSmart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setTitle("反馈意见");
        setRightTitle("提意见");
        setTitleRightLinearOnclickListener(new BaseActionBarActivity.RightLinearOnclickListener() {
            @Override
            public void onRightLinearOnclick() {
                startActivity(new Intent(getApplicationContext(), GiveAdviceActivity.class));
            }
        });
        layoutManager = new LinearLayoutManager(this);
        feedbackRecycler.setLayoutManager(layoutManager);
        adapter = new FeedBackAdapter();
        feedbackRecycler.setAdapter(adapter);
        // adviceList is empty here, so the list stays blank until the first reply arrives.
        adapter.replaceData(adviceList);

        adviceHttp = new GetAdviceHttp();
        adviceHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object object, String msg) {
                // The reply object must be the raw JSON string; any other type throws
                // ClassCastException.
                String jsonStr = (String) object;
                parseAdvice(jsonStr, msg);
            }

            @Override
            public void onFailure(String msg, int code) {

            }

            public void parseAdvice(String jsonStr, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // The server returns pageNo as a string, and it decides between replacing and
                    // appending. A missing key or malformed JSON throws JSONException, which is
                    // only logged.
                    String pageNoStr = jsonObject.getString("pageNo");
                    ArrayList<AdviceBean> list = (ArrayList<AdviceBean>) JSON.parseArray(jsonObject.getString("list"), AdviceBean.class);
                    if (pageNoStr.equals("1")) {
                        adapter.replaceData(list);
                    } else {
                        // An empty later page leaves the list unchanged and shows a no-more toast.
                        // An empty first page still replaces the list with nothing.
                        if (list.size() == 0) {
                            ToastUtil.showToast("没有更多了");
                        } else {
                            adapter.addData(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // 下拉刷新
        feedbackSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes at once, not after the reply. The list is cleared
                // before page 1 is requested, so the old entries disappear straight away.
                feedbackSmart.finishRefresh();
                pageNo = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adviceHttp.getAdvice(pageNo);
            }
        });
        // 上拉加载更多
        feedbackRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // The next page loads only when scrolling stops with the last row visible and
                    // more than one row present. For example, with 10 rows and the last visible
                    // row at position 9, pageNo goes from 1 to 2 and page 2 is requested.
                    if (layoutManager.getItemCount() > 1 && (lastVisibleItemPosition >= layoutManager.getItemCount() - 1)) {
                        pageNo++;
                        adviceHttp.getAdvice(pageNo);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's AdviceBean is passed as a Serializable extra under detail, which
                // FeedBackDetailActivity reads back.
                startActivity(new Intent(getApplicationContext(), FeedBackDetailActivity.class).putExtra("detail", (Serializable) FeedBackActivity.this.adapter.getData().get(position)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate and on return from the detail or advice screens, so
        // page 1 is fetched again each time the screen is shown.
        pageNo = 1;
        adviceHttp.getAdvice(pageNo);
    }

    private class FeedBackAdapter extends BaseQuickAdapter {
        public FeedBackAdapter() {
            super(R.layout.feedback_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindItem(holder, (AdviceBean) item);
        }

        protected void bindItem(BaseViewHolder holder, AdviceBean item) {
            holder.setText(R.id.date, item.getCREATEDT()).setText(R.id.title, item.getProposal());
            // ISHANDLE 1 shows replied, while 0 and any other value show not replied. A null value
            // throws NullPointerException.
            if (item.getISHANDLE().equals("0")) {
                holder.setText(R.id.status, "未回复");
            } else if (item.getISHANDLE().equals("1")) {
                holder.setText(R.id.status, "已回复");
            } else {
                holder.setText(R.id.status, "未回复");
            }
        }
    }
}
