/*
 * Shows traffic violations tied to the user's rental orders, with pull-to-refresh and a link from
 * each order number to its trip details. onCreate binds the views, sets up the adapter with an
 * empty list and registers the IllegalHttp callback. Only then does it call getIllegal, so
 * responses have a handler. A success response's "list" is parsed with fastjson and replaces the
 * adapter data, and the empty view is shown when that list is null or empty. On failure a toast
 * appears and the empty view follows what the adapter holds, while a refresh clears the rows first
 * and then requests again.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.IllegalHttp;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.widget.ToastUtil;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.model.IllegalBean;
import com.ixtatix.trip.module.PersonalCenter.mytrip.MyTripDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版交通违法
 */
public class NewCheckIllegalActivity extends BaseActionBarActivity {
    @BindView(R.id.check_illegal_recycler)
    RecyclerView checkIllegalRecycler;
    @BindView(R.id.illegal_Smart)
    SmartRefreshLayout illegal_Smart;
    @BindView(R.id.empty_view)
    View empty_view;

    private LinearLayoutManager layoutManager;
    private IllegalAdapter adapter;
    private ArrayList<IllegalBean> illegalBeans = new ArrayList<>();
    private IllegalHttp illegalHttp;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_new_check_illegal);
        ButterKnife.bind(this);

        setTitle("交通违法");
        // The help icon opens IllegalProcessingActivity.
        setRightImage(R.drawable.my_help);
        setTitleImgRightOnclickListener(new ImgRightOnclickListener() {
            @Override
            public void onImgRightOnclick() {
                startActivity(new Intent(getApplicationContext(), IllegalProcessingActivity.class));
            }
        });
        layoutManager = new LinearLayoutManager(this);
        checkIllegalRecycler.setLayoutManager(layoutManager);
        adapter = new IllegalAdapter();
        checkIllegalRecycler.setAdapter(adapter);
        adapter.replaceData(illegalBeans);
        // Only the order-number text is registered for child clicks in fillItem, so this handler
        // reacts to that id alone.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.illegal_id_tv) {
                    Intent intent = new Intent(getApplicationContext(), MyTripDetailActivity.class);
                    // The field is qualified with NewCheckIllegalActivity.this because the
                    // parameter named adapter shadows it. That parameter is a raw
                    // BaseQuickAdapter, so its items have no typed getRentOrderid.
                    intent.putExtra("ORDER_ID", NewCheckIllegalActivity.this.adapter.getData().get(position).getRentOrderid());
                    intent.putExtra("ORDER_TYPE", 0);
                    startActivity(intent);
                }
            }
        });
        illegalHttp = new IllegalHttp();
        // The callback must be attached before the first getIllegal below and before any refresh.
        illegalHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object o, String msg) {
                parseIllegalList((String) o, msg);
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtil.showToast(msg);
                // After a failure the empty view reflects the rows already held, so earlier data
                // stays visible.
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    empty_view.setVisibility(View.VISIBLE);
                } else {
                    empty_view.setVisibility(View.GONE);
                }
            }

            private void parseIllegalList(String o, String msg) {
                Log.e("违章", o);
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    // A missing "list" key throws JSONException, which is caught below and leaves
                    // both the rows and the empty view unchanged.
                    String list = jsonObject.getString("list");
                    ArrayList<IllegalBean> arrayList = (ArrayList<IllegalBean>) JSON.parseArray(list, IllegalBean.class);
                    // Replaces the rows even when the result is empty, so a refresh with no
                    // records shows the empty view.
                    adapter.replaceData(arrayList);
                    if (arrayList == null || arrayList.size() == 0) {
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_view.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        // First load, which runs after the callback above is attached.
        illegalHttp.getIllegal();
        illegal_Smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator closes at once rather than when the response arrives.
                illegal_Smart.finishRefresh();
                // Rows are cleared and redrawn before the new request, so the list stays empty
                // until the response or failure handler runs, and only those handlers update the
                // empty view.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                illegalHttp.getIllegal();

            }
        });
    }

    /**
     * Inflates illegal_item for each IllegalBean and fills it in fillItem.
     */
    private class IllegalAdapter extends BaseQuickAdapter<IllegalBean, BaseViewHolder> {

        public IllegalAdapter() {
            super(R.layout.illegal_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, IllegalBean item) {
            fillItem(helper, item);
        }

        protected void fillItem(BaseViewHolder helper, IllegalBean item) {
            // The fine gets the suffix 元 and the score gets 分, so a fine of 200 with 3 points
            // shows as "200元" and "3分".
            helper.setText(R.id.illegal_id_tv, "订单号：" + item.getRentOrderid())
                    .setText(R.id.illegal_car, item.getNumberPlate())
                    .setText(R.id.illegal_time, item.getViolation_Date())
                    .setText(R.id.illegal_address, item.getViolation_Area())
                    .setText(R.id.illegal_behavior, item.getViolation_Act())
                    .setText(R.id.illegal_money, item.getViolation_Money() + "元")
                    .setText(R.id.illegal_score, item.getViolation_Score() + "分");
            // Registers the order-number view for child clicks, which the listener in onCreate
            // uses to open the trip details.
            helper.addOnClickListener(R.id.illegal_id_tv);
        }


    }
}
