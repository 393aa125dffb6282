/*
 * Lists the offers available for a coupon order, lets the user pick one and returns the chosen id
 * to the caller. setListener builds the RecyclerView and adapter, reads the incoming "activityId"
 * and "intent_coupon_orderid" extras, and asks ActiveListPresenter for the list, which arrives in
 * ActiveCallback.onActiveList. Each item's isSelect flag drives its check icon, and tapping an
 * item moves the flag to it and updates activityId. The back button hands activityId back as the
 * result, where "0" stands for no offer chosen and shows the no-choice marker instead.
 */
package com.ixtatix.trip.module.PersonalCenter.money.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.EventListBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.api.request.ActiveListPresenter;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.views.FullyLinearLayoutManager;
import com.ixtatix.webview.WebViewX5Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠活动
 */
public class ChoseActiveActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private FullyLinearLayoutManager layoutManager;
    private ActiveAdapter adapter;
    private TextView titleView;
    private ImageView backButton;
    private ImageView noChoiceView;
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Starts at "0", the no-choice value, until the extras or a tap replace it.
     */
    private String activityId = "0";
    private String couponOrderId;
    private ActiveCallback callback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_active;
    }

    @Override
    protected boolean initParams() {
        return true;
    }

    @Override
    protected boolean initView() {
        noChoiceView = (ImageView) findViewById(R.id.no_choice_select);
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        recyclerView = (RecyclerView) findViewById(R.id.active_recycler);
        titleView.setText("选择优惠活动");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back always reports RESULT_OK with the current id, so leaving without a tap
                // returns the id that came in. String concatenation turns a null id into the text
                // "null".
                Intent intent = new Intent();
                intent.putExtra("activityId", "" + activityId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        return true;
    }

    @Override
    protected boolean setListener() {
        layoutManager = new FullyLinearLayoutManager(this);
        adapter = new ActiveAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        callback = new ActiveCallback(this);
        // The list is requested only when extras exist, and without them the list stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activityId = extras.getString("activityId");
            couponOrderId = extras.getString("intent_coupon_orderid");
            // The activity's hash code, as a string, is passed as the request's first argument
            // alongside the order id.
            new ActiveListPresenter(callback).getActiveList(String.valueOf(hashCode()), couponOrderId);
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.active_detail) {
                    // Only the detail child view reacts here, opening the tapped item's
                    // activityUrl in WebViewX5Activity.
                    WebViewX5Activity.start(ChoseActiveActivity.this,
                            ((EventListBean.ListBean) ChoseActiveActivity.this.adapter.getData().get(position)).getActivityUrl(), true);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<EventListBean.ListBean> data = ChoseActiveActivity.this.adapter.getData();
                // Single selection: only the tapped position keeps isSelect true, so a tap on
                // position 2 of four items clears positions 0, 1 and 3.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(i == position);
                }
                activityId = String.valueOf(data.get(position).getActivityId());
                noChoiceView.setVisibility(View.GONE);
                // A full refresh is needed because the previously selected row also changed.
                ChoseActiveActivity.this.adapter.notifyDataSetChanged();
            }
        });
        return true;
    }

    @Override
    protected void initData() {

    }

    private class ActiveAdapter extends BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder> {

        public ActiveAdapter() {
            super(R.layout.active_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, EventListBean.ListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, EventListBean.ListBean item) {

            ImageView pop_select = helper.getView(R.id.active_select);

            helper.setText(R.id.active_name, item.getActivityName());

            // Rows are recycled, so the icon is set in both branches to avoid showing a stale
            // check.
            if (item.isSelect()) {
                pop_select.setVisibility(View.VISIBLE);
            } else {
                pop_select.setVisibility(View.GONE);
            }

        }
    }

    private class ActiveCallback extends ApiCallback<ChoseActiveActivity> {

        public ActiveCallback(ChoseActiveActivity context) {
            super(context);
        }

        @Override
        public void onActiveList(List<EventListBean.ListBean> activityListBeen) {
            super.onActiveList(activityListBeen);
            // With "0" the no-choice marker shows and the received list is put into the adapter
            // with nothing selected.
            if (activityId.equals("0")) {
                noChoiceView.setVisibility(View.VISIBLE);
                if (activityListBeen != null) {
                    for (EventListBean.ListBean bean : activityListBeen) {
                        bean.setSelect(false);
                    }
                    adapter.replaceData(activityListBeen);
                }
            } else {
                // A preselected id hides the marker, but the marker comes back when the list is
                // null or empty.
                noChoiceView.setVisibility(View.GONE);
                if (activityListBeen != null) {
                    // In the empty case the adapter's data is not replaced, so any earlier rows
                    // remain.
                    if(activityListBeen.size() == 0){
                        noChoiceView.setVisibility(View.VISIBLE);
                    }else {
                        for (int i = 0; i < activityListBeen.size(); i++) {
                            // Ids are compared as strings, so activityId "12" selects only the
                            // item whose getActivityId() is 12. If none match, nothing is checked
                            // and the marker stays hidden.
                            if (String.valueOf(activityListBeen.get(i).getActivityId()).equals(activityId)) {
                                activityListBeen.get(i).setSelect(true);
                            } else {
                                activityListBeen.get(i).setSelect(false);
                            }
                        }
                        adapter.replaceData(activityListBeen);
                    }
                } else {
                    noChoiceView.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public void onError(int code, String message, String action) {
            super.onError(code, message, action);
            // The server message is shown, and the list and marker keep their previous state.
            ChoseActiveActivity.this.showMessage(message);
        }
    }
}
