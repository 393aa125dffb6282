/*
 * Shows the user's self-driving orders as a paged list with pull-to-refresh, load-more at the end
 * of the scroll, an empty state and an error layer with reload. Every load goes through
 * TourListRequest with a page number and the session's user id. ListCallback handles each
 * response: page 1 replaces the rows, later pages append them, and an empty later page stops
 * further paging. The fields page, loading and noMore are shared by the refresh, reload and scroll
 * paths. They keep load-more to one request at a time and stop it once the data runs out. An
 * EventBus pay-success event triggers a fresh refresh, and tapping a row opens the main screen or
 * the trip detail depending on its status.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.utils.LoadCallBack;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.SelfDrivingOrderListBean;
import com.ixtatix.trip.bean.SelfDrivingOrderListModel;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.base.BaseFragment2;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.module.router.ActivityRouter;
import com.ixtatix.trip.network.tour.TourListRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelfDrivingFragment extends BaseFragment2 {

    /**
     * Passed as the request tag on every loadTourList call.
     */
    public static final String TAG = SelfDrivingFragment.class.getSimpleName();

    @BindView(R.id.my_trip_recycler)
    RecyclerView myTripRecycler;
    @BindView(R.id.my_trip_smart)
    SmartRefreshLayout myTripSmart;
    /**
     * Wraps myTripSmart. It switches between the content, shown on success, and the error layer,
     * shown on failure, whose reload restarts at page 1.
     */
    private LoadService loadService;
    private View emptyView;
    private TextView emptyButton;

    private LinearLayoutManager layoutManager;
    private TripAdapter adapter;
    private TourListRequest tourListRequest;
    /**
     * Initial rows handed to the adapter in initViews. Pull-to-refresh clears it.
     */
    private ArrayList<SelfDrivingOrderListModel> orders = new ArrayList<>();
    /**
     * Page number of the latest request. Page 1 means the result replaces the list, and only
     * load-more increases it.
     */
    private int page = 1;
    /**
     * True from a load-more request until its response arrives, which blocks a second load-more.
     * Refresh and reload do not set it.
     */
    private boolean loading;
    /**
     * Set when a later page comes back empty. Load-more stays off until refresh or reload resets
     * it to false.
     */
    private boolean noMore;
    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_trip;
    }

    @Override
    protected boolean checkData(Bundle bundle) {
        // Binding must happen before initViews touches myTripRecycler or myTripSmart. The single
        // ListCallback created here receives every list response.
        unbinder = ButterKnife.bind(this, rootView);
        tourListRequest = new TourListRequest(new ListCallback(this));
        return true;
    }

    @Override
    protected boolean checkState(Bundle bundle) {
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyButton = (TextView) rootView.findViewById(R.id.empty_btn);
        return true;
    }

    @Override
    protected boolean checkRequirements(Bundle bundle) {
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as tapping an order with status 1 or 2: it opens MainActivity and
                // posts OpenMainEvent.
                startActivity(new Intent(context, MainActivity.class));
                EventBus.getDefault().post(new TripBeanHolders.OpenMainEvent());
            }
        });
        return true;
    }

    @Override
    protected void initViews(Bundle bundle) {
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);
        //加载提示层注册
        loadService = LoadSir.getDefault().register(myTripSmart, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 点击反馈，重新加载数据
                showLoadingMessage("加载中");
                // Reload resets paging but keeps the existing rows; a non-empty page 1 response
                // replaces them anyway.
                page = 1;
                noMore = false;
                tourListRequest.loadTourList(TAG, page, SessionManager.getInstance().getUserId());
            }
        });

        myTripSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull indicator is closed at once, and progress is shown through
                // showLoadingMessage until the callback dismisses it.
                myTripSmart.finishRefresh();
                page = 1;
                noMore = false;
                orders.clear();
                showLoadingMessage("加载中");
                tourListRequest.loadTourList(TAG, page, SessionManager.getInstance().getUserId());
            }
        });

        // After a 100 ms delay, this fires the onRefresh listener set above, so the first page
        // load follows the refresh path.
        myTripSmart.autoRefresh(100);

        layoutManager = new LinearLayoutManager(getContext());
        myTripRecycler.setLayoutManager(layoutManager);
        adapter = new TripAdapter();
        myTripRecycler.setAdapter(adapter);
        adapter.replaceData(orders);
        myTripRecycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more is checked only when scrolling stops. With 10 rows, totalItemCount is
                // 10; once the last visible position reaches 9, page goes from 1 to 2 and is
                // requested. totalItemCount > 1 keeps an empty or single-row list from triggering
                // it.
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    // 获取最后一个可见view的位置
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // 获取item数
                    int totalItemCount = layoutManager.getItemCount();
                    // 判断是否滑动到了最后一个item
                    if (!loading && !noMore && totalItemCount > 1 && lastVisibleItemPosition >= totalItemCount - 1) {
                        loading = true;
                        //加载更多..
                        showLoadingMessage("加载中");
                        page++;
                        tourListRequest.loadTourList(TAG, page, SessionManager.getInstance().getUserId());
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps whose position falls outside the adapter's current data.
                if (SelfDrivingFragment.this.adapter.getData() == null || SelfDrivingFragment.this.adapter.getData().size() == 0 || SelfDrivingFragment.this.adapter.getData().size() <= position || position < 0){
                    return;
                }
                SelfDrivingOrderListModel model = SelfDrivingFragment.this.adapter.getData().get(position);
                // Orders with status 1 or 2 send the user to the main screen. Any other status
                // opens the trip detail with type 0 and the order code as a string.
                if (model.status == 1 || model.status == 2){
                    activity.startActivity(new Intent(context, MainActivity.class));
                    EventBus.getDefault().post(new TripBeanHolders.OpenMainEvent());
                }else {
                    ActivityRouter.openTripDetail(activity, 0, "" + model.code);
                }
            }
        });

    }

    /**
     * Delivered on the main thread, and only while the register call in initViews is in effect. A
     * successful payment reloads page 1 through the refresh listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPayZijiaSuccess(TripBeanHolders.SelfDrivingPaySuccessEvent event){
        myTripSmart.autoRefresh(100);
    }


    public class TripAdapter extends BaseQuickAdapter<SelfDrivingOrderListModel, BaseViewHolder>{
        public TripAdapter() {
            super(R.layout.new_trip_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelfDrivingOrderListModel item) {
            convertItem(helper, item);
        }

        protected void convertItem(BaseViewHolder helper, SelfDrivingOrderListModel item) {
            // The status name gets a " >" suffix, and the creation time and plate number are shown
            // as given.
            helper.setText(R.id.trip_status_tv, item.statusName+" >");
            helper.setText(R.id.trip_date_tv, item.gmtCreate);
            helper.setText(R.id.trip_car_number_tv, item.vehicleNumberplate);
            // Only the exact, case-sensitive value "blue" picks car_num_bg. Any other value, null
            // included, gets the new-energy background.
            helper.setBackgroundColor(R.id.trip_car_number_tv, "blue".equals(item.vehicleNumberplateColor)? ContextCompat.getColor(mContext, R.color.car_num_bg): ContextCompat.getColor(mContext, R.color.car_num_new_energy_bg));
            // The non-short-circuit | evaluates both comparisons but gives the same result as ||.
            // For example, status 6 shows chargeActual, status 5 shows chargingFee, and any other
            // status hides the amount.
            boolean showFee = (item.status == 5) | (item.status == 6);
            if (showFee){
                helper.setVisible(R.id.trip_total_money_tv, true);
                if (item.status == 5){
                    helper.setText(R.id.trip_total_money_tv, item.chargingFee+"元");
                }else {
                    helper.setText(R.id.trip_total_money_tv, item.chargeActual+"元");
                }
            }else {
                //其他状态不显示费用
                helper.setVisible(R.id.trip_total_money_tv, false);
            }
            // Each branch sets visibility explicitly, so a recycled row never keeps the address
            // state of an earlier order. Statuses 3 and 4 hide the pickup address.
            if (item.status == 3 || item.status == 4){
                helper.setVisible(R.id.trip_adress_tv, false);
            }else {
                helper.setText(R.id.trip_adress_tv, "取车："+item.vehicleBeginPoint);
                helper.setVisible(R.id.trip_adress_tv, true);
            }
        }
    }

    public class ListCallback extends ApiCallback<SelfDrivingFragment>{

        public ListCallback(SelfDrivingFragment fragment) {
            super(fragment);
        }

        @Override
        public void onTourListSuccess(SelfDrivingOrderListBean bean) {
            // Clearing loading on every success lets the next scroll to the end request another
            // page.
            dismissLoading();
            loading = false;
            loadService.showSuccess();
            List<SelfDrivingOrderListModel> models;
            // A null bean or a null list is handled as an empty page.
            if (bean == null){
                models = new ArrayList<>();
            }else {
                models = bean.list;
                if (models == null){
                    models = new ArrayList<>();
                }
            }
            // Page 1 replaces the rows, and later pages append. For example, if page 3 returns no
            // items, noMore becomes true and the scroll listener stops requesting.
            if (page == 1){
                if (models.size() != 0) {
                    adapter.replaceData(models);
                }
            }else {
                if (models.size() != 0) {
                    adapter.addData(models);
                } else {
                    noMore = true;
                }
            }
            // The empty view shows exactly when the adapter has no rows after this response.
            emptyView.setVisibility(adapter.getData().size()==0? View.VISIBLE:View.GONE);
        }

        @Override
        public void onTourListFailed(int code, String msg, String action) {
            // Closes the progress indicator and releases the load-more lock before switching to
            // the error layer, whose reload starts again from page 1.
            dismissLoading();
            loading = false;
            //显示失败提示
            loadService.showCallback(LoadCallBack.ErrorCallBack.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind sets both bound view fields to null, and calling it a second time throws
        // IllegalStateException.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
