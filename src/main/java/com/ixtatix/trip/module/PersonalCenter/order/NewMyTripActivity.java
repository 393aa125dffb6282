/*
 * Paged list of the user's trips. A single GetMyTripHttp object, created in loadTrips with one
 * success and failure callback, serves every fetch, and each fetch passes the page counter as a
 * string. onResume, pull-to-refresh, the reload button and scrolling to the bottom all call
 * getMyTrip. parseTrips then replaces the rows for page 1 or appends them for later pages, and
 * moves the LoadSir overlay between content, empty and error states. Tapping a row routes by trip
 * state to the map, the payment screen or the order detail.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.tripHttp.GetMyTripHttp;
import android.support.utils.LoadCallBack;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ixtatix.trip.NewMainMapActivity;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.WaitPayActivity;
import com.ixtatix.trip.module.PersonalCenter.money.model.NewTripBean;
import com.ixtatix.trip.module.invoice.InvoiceListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMyTripActivity extends BaseActionBarActivity{


    @BindView(R.id.my_trip_recycler)
    RecyclerView myTripRecycler;
    @BindView(R.id.my_trip_smart)
    SmartRefreshLayout myTripSmart;

    /**
     * Given to the adapter as its first data and cleared on pull-to-refresh.
     */
    private ArrayList<NewTripBean> trips = new ArrayList<>();
    private TripAdapter adapter;
    private GetMyTripHttp tripHttp;
    /**
     * 1-based number of the last requested page. It is reset to 1 on resume, refresh and reload
     * and raised by one on scroll to the bottom; parseTrips reads it to choose between replacing
     * and appending.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;

    private LoadService loadService;//缺省页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_new_my_trip);
        ButterKnife.bind(this);

        // Creates tripHttp and registers its callback; onResume and the listeners below all call
        // tripHttp.getMyTrip and depend on it existing.
        loadTrips();

        setTitle("我的行程");
        setRightTitle("开发票");

        //显示传入的提示消息
        Bundle extra = getIntent().getExtras();
        // Any extras trigger the error bubble with the "msg" string (null if absent) for 2000 ms,
        // after hiding a bubble already shown.
        if (extra!=null){
            String msg = extra.getString("msg");
            LemonBubble.hide();
            LemonBubble.showError(NewMyTripActivity.this,msg,2000);
        }

        //开发票点击事件
        setTitleRightLinearOnclickListener(new RightLinearOnclickListener() {
            @Override
            public void onRightLinearOnclick() {
                startActivity(new Intent(getApplicationContext(), InvoiceListActivity.class));
            }
        });

        // Wraps the refresh layout so LoadSir can cover it with empty or error pages. On reload,
        // the trip empty page sends the user to the map and closes this screen; any other page
        // restarts from page 1.
        loadService = LoadSir.getDefault().register(myTripSmart, new Callback.OnReloadListener(){
            @Override
            public void onReload(View v) {
                if (loadService.getCurrentCallback()==LoadCallBack.EmptyCallBack_Trip.class){//首页点击
                    startActivity(new Intent(getApplicationContext(), NewMainMapActivity.class));
                    finish();
                }else {
                    page = 1;
                    tripHttp.getMyTrip(page + "");
                }
            }
        });

        //下拉刷新
        myTripSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Stops the spinner at once instead of waiting for the response.
                myTripSmart.finishRefresh();
                page = 1;
                trips.clear();
                tripHttp.getMyTrip(page + "");
            }
        });


        //设置layoutmanager
        layoutManager = new LinearLayoutManager(this);
        myTripRecycler.setLayoutManager(layoutManager);
        adapter = new TripAdapter();
        myTripRecycler.setAdapter(adapter);
        adapter.replaceData(trips);

        //recyclerview监听
        myTripRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling stops with the last item visible and the
                // list holds at least two items. For example, with 10 items and last visible
                // position 9, 9 >= 9 holds, so page goes from 1 to 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (layoutManager.getItemCount() > 1) {
                        if (lastVisibleItem >= layoutManager.getItemCount() - 1) {
                            // 滑动到底部，加载更多数据
                            page++;
                            tripHttp.getMyTrip(page+"");
                        }
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped bean from the adapter's current data. States 1 and 5 open the
                // map and close this screen; 2 and 3 open WaitPayActivity and 4 opens
                // OrderItemDetailActivity, both with the bean as the "intent_order" extra.
                int state = ((NewTripBean) NewMyTripActivity.this.adapter.getData().get(position)).getState();
                if (state == 1||state == 5){//预约中
                    startActivity(new Intent(getApplicationContext(), NewMainMapActivity.class));
                    finish();
                }else if (state == 2||state==3){//未结算 去支付
                    startActivity(new Intent(getApplicationContext(), WaitPayActivity.class).putExtra("intent_order",(Serializable)NewMyTripActivity.this.adapter.getData().get(position)));
                }else if (state==4){//已完成
                    startActivity(new Intent(getApplicationContext(), OrderItemDetailActivity.class).putExtra("intent_order",(Serializable)NewMyTripActivity.this.adapter.getData().get(position)));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches page 1 on every return to this screen and empties the shown rows first, so old
        // entries don't stay visible while the request runs.
        page = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        tripHttp.getMyTrip(page+"");
    }

    private void loadTrips() {
        // Its callback is registered once here, and every later getMyTrip call reports back
        // through it.
        tripHttp = new GetMyTripHttp();
        tripHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object data, String message) {
                parseTrips((String) data, message);
            }

            @Override
            public void onFailure(String message, int stateCode) {
                // A failure on any page replaces the list with the error page, whose reload button
                // restarts at page 1.
                loadService.showCallback(LoadCallBack.ErrorCallBack.class);
            }
        });
    }

    private void parseTrips(String o, String tag) {
        // Shows the content first, so a parse error still leaves the current rows visible.
        loadService.showSuccess();
        JSONObject object = null;
        try {
            object = new JSONObject(o);
            // Takes the "list" array from the response. A missing key throws JSONException, which
            // is only logged, so the shown rows stay as they are.
            ArrayList<NewTripBean> tripNews = (ArrayList<NewTripBean>) JSON.parseArray(object.getString("list"), NewTripBean.class);
            // An empty first page switches to the trip empty page; an empty later page appends
            // nothing.
            if (page == 1){
                if (tripNews.size()==0){
                    loadService.showCallback(LoadCallBack.EmptyCallBack_Trip.class);
                }else {
                    adapter.replaceData(tripNews);
                }
            }else {
                adapter.addData(tripNews);
            }
        } catch (JSONException e) {
            LogUtil.e("e",e);
        }
        LogUtil.e("新行程列表",o);
    }

    /**
     * Untyped adapter for new_trip_item rows; convert casts every item to NewTripBean, so its data
     * may hold only NewTripBean objects.
     */
    public class TripAdapter extends BaseQuickAdapter {

        public TripAdapter() {
            super(R.layout.new_trip_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (NewTripBean) item);


        }

        /**
         * Maps states 1 to 5 to their labels and any other value to an empty label. The detail
         * line joins duration and mileage, so dissipate 25 and mileage 12 give "25分钟  12公里".
         */
        protected void bindItem(BaseViewHolder helper, NewTripBean item) {
            if (item.getState()==1){
                helper.setText(R.id.trip_status,"预约中");
            }else if (item.getState()==2){
                helper.setText(R.id.trip_status,"未结算");
            }else if (item.getState()==3){
                helper.setText(R.id.trip_status,"未支付");
            }else if (item.getState()==4){
                helper.setText(R.id.trip_status,"已完成");
            }else if (item.getState()==5){
                helper.setText(R.id.trip_status,"行程中");
            }else {
                helper.setText(R.id.trip_status,"");
            }
            helper.setText(R.id.trip_date,item.getDealtime());
            helper.setText(R.id.trip_car_number,item.getNUMBERPLATE());
            helper.setText(R.id.trip_detail,item.getDissipate()+"分钟  "+item.getMileage()+"公里");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
