/*
 * Lists the user's invitation records. onCreate binds the views and calls loadShareHistory, which
 * creates ShareHistoryHttp and registers its callback. It then sets up the RecyclerView and
 * adapter, and only after that calls getShareList, so the adapter exists before any response can
 * reach it. A successful response's "list" array is parsed with fastjson into ShareBean rows that
 * replace the adapter data, while an empty list or a parse error leaves the shown rows unchanged.
 * Each row shows a date, a masked phone number and a status based on the renting count.
 */
package com.ixtatix.trip.module.PersonalCenter;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.ShareHistoryHttp;
import android.support.utils.DateUtil;
import android.support.utils.ResUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.widget.ToastUtil;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.model.ShareBean;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请记录
 */
public class ShareHistoryActivity extends BaseActionBarActivity {
    @BindView(R.id.share_Recycler)
    RecyclerView shareRecycler;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    private LinearLayoutManager layoutManager;
    private ShareAdapter adapter;
    /**
     * Starts empty and only gives the adapter an initial empty list.
     */
    private ArrayList<ShareBean> shareBeans = new ArrayList<>();
    private ShareHistoryHttp historyHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_share_history);
        ButterKnife.bind(this);
        setTitle("邀请记录");
        // Creates historyHttp, so it must come before the getShareList call below.
        loadShareHistory();
        layoutManager = new LinearLayoutManager(this);
        shareRecycler.setLayoutManager(layoutManager);
        adapter = new ShareAdapter();
        shareRecycler.setAdapter(adapter);
        adapter.replaceData(shareBeans);
        historyHttp.getShareList();
    }

    private void loadShareHistory() {
        historyHttp = new ShareHistoryHttp();
        historyHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object o, String msg) {
                parseShareHistory((String) o, msg);
            }


            @Override
            public void onFailure(String msg, int code) {
                // Shows the server message, and the list keeps whatever it held.
                ToastUtil.showToast(msg);
            }

            private void parseShareHistory(String o, String msg) {

                try {
                    JSONObject jsonObject = new JSONObject(o);
                    // A missing "list" key throws JSONException, which is caught below and leaves
                    // the list unchanged.
                    String list = jsonObject.getString("list");
                    ArrayList<ShareBean> arrayList = (ArrayList<ShareBean>) JSON.parseArray(list, ShareBean.class);
                    // A null or empty result is skipped, so an empty response does not clear rows
                    // already shown.
                    if (arrayList != null && arrayList.size() != 0) {
                        adapter.replaceData(arrayList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logs the raw response after parsing, whether or not parsing succeeded.
                LogUtil.e("邀请记录", o);
            }
        });
    }

    /**
     * Inflates share_item for each ShareBean, and convert delegates to fillItem.
     */
    private class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

        public ShareAdapter() {
            super(R.layout.share_item);
        }


        @Override
        protected void convert(BaseViewHolder helper, ShareBean item) {
            fillItem(helper, item);
        }

        protected void fillItem(BaseViewHolder helper, ShareBean item) {

            // The add time is formatted by DateUtil.getShortTimeStr, and the mobile number is
            // masked by ResUtil.phone2star.
            helper.setText(R.id.date, DateUtil.getShortTimeStr(item.getADDTIME()))
                    .setText(R.id.phone, ResUtil.phone2star(item.getMOBILE()));
            // A renting count above zero shows "已用车" (car used), and zero or below shows "待用车"
            // (car not yet used).
            if (item.getRentingCount() > 0) {
                helper.setText(R.id.status, "已用车");
            } else {
                helper.setText(R.id.status, "待用车");
            }
        }


    }
}
