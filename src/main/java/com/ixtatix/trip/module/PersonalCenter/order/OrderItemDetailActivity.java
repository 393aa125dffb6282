/*
 * Shows the detail of one trip order. It reads a trip list item from the launching intent, asks
 * TripItemService for that trip's detail, and fills the labelled text views from the JSON reply.
 * onCreate binds the views first, then registers this activity as the service observer, and only
 * then starts the query, so the reply can reach onSuccess. onSuccess parses the reply into
 * tripItem, and the complaint and suggestion buttons use it to open SuggestComplaintsActivity with
 * the order number.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.service.IServicerObserveListener;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.mytrip.TripListItemBean;
import com.ixtatix.trip.module.PersonalCenter.order.model.TripItem;
import com.ixtatix.trip.module.PersonalCenter.order.service.TripItemService;

/**
 * Desc 行程单详情
 */
@Deprecated
public class OrderItemDetailActivity extends BaseActionBarActivity implements IServicerObserveListener {


    @BindView(R.id.trip_number_tv)
    TextView mTripNumberTv;
    @BindView(R.id.trip_type_tv)
    TextView mTripTypeTv;
    @BindView(R.id.trip_mileage_tv)
    TextView mTripMileageTv;
    @BindView(R.id.trip_time_tv)
    TextView mTripTimeTv;
    @BindView(R.id.trip_cost_tv)
    TextView mTripCostTv;


    @BindView(R.id.car_numberplate_tv)
    TextView mCarNumberplateTv;
    @BindView(R.id.deduct_pickup_km_tv)
    TextView mDeductPickupKmTv;
    @BindView(R.id.fee_pickup_km_tv)
    TextView mFeePickupKmTv;
    @BindView(R.id.price_km_tv)
    TextView mPriceKmTv;
    @BindView(R.id.deduct_pickup_time_tv)
    TextView mDeductPickupTimeTv;
    @BindView(R.id.fee_pickup_time_tv)
    TextView mFeePickupTimeTv;
    @BindView(R.id.price_time_tv)
    TextView mPriceTimeTv;
    @BindView(R.id.fee_km_tv)
    TextView mFeeKmTv;
    @BindView(R.id.fee_time_tv)
    TextView mFeeTimeTv;
    @BindView(R.id.deduct_km_tv)
    TextView mDeductKmTv;
    @BindView(R.id.deduct_time_tv)
    TextView mDeductTimeTv;
    @BindView(R.id.basic_guarantee_service_fee_tv)
    TextView mBasicGuaranteeServiceFeeTv;
    /**
     * Looked up by name in initService; all queries go through it and its replies come back
     * through the observer callbacks.
     */
    private TripItemService tripService;
    /**
     * Stays null until a detail reply has been parsed, and onViewClicked relies on that to ignore
     * clicks too early.
     */
    private TripItem tripItem;
    /**
     * The summary item passed in by the caller; its rent record id and type select which detail to
     * query.
     */
    private TripListItemBean tripListItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_order_item_detail);
        ButterKnife.bind(this);
        setTitle("行程单详情");
        // initService must run before loadTripType so the listener is in place when the query's
        // result arrives.
        initView();
        initService();
        loadTripType();
    }

    /**
     * The item is read from the "intent_order" extra. Each of the types 1, 2 and 3 sends the same
     * query and differs only in the label string (schedule, rent, delivery); any other type sends
     * no query and leaves the label unset.
     */
    private void loadTripType() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tripListItem = (TripListItemBean) extras.getSerializable("intent_order");
        }
        if (1 == tripListItem.getType()) {
            tripService.queryTripDetail(tripListItem.getRentRecordId(), tripListItem.getType());
            mTripTypeTv.setText(R.string.schedule);
        } else if (2 == tripListItem.getType()) {
            tripService.queryTripDetail(tripListItem.getRentRecordId(), tripListItem.getType());
            mTripTypeTv.setText(R.string.rent);
        } else if (3 == tripListItem.getType()) {
            tripService.queryTripDetail(tripListItem.getRentRecordId(), tripListItem.getType());
            mTripTypeTv.setText(R.string.delivery);
        }
    }

    /**
     * The lint suppression covers passing an app-defined service name rather than a platform
     * constant to getSystemService.
     */
    @SuppressLint("WrongConstant")
    private void initService() {
        tripService = (TripItemService) getSystemService(TripItemService.SERVICE_NAME);
        tripService.getObserver().setObserverListener(this);
    }


    private void initView() {

    }

    @Override
    public void onSuccess(Object successData, ActionType type) {
        // Only the _CMD_DATA_ result is handled, and its payload is treated as a JSON string;
        // other action types are ignored.
        switch (type) {
            case _CMD_DATA_://行程详请
                String queryTripDetailResultStr = (String) successData;
                showTripItem(queryTripDetailResultStr);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String errorMeg, ActionType type) {
        // A failure only shows the message; the fields and tripItem keep whatever they held
        // before.
        ToastUtil.showToast(errorMeg);
    }

    @OnClick({R.id.complaint_tv, R.id.suggest_tv})
    public void onViewClicked(View view) {
        // Clicks before the detail has loaded do nothing, since there is no order number to pass
        // on yet.
        if (tripItem == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.complaint_tv://我要投诉
                //跳转到投诉页面
                Intent intent1 = new Intent(this, SuggestComplaintsActivity.class);
                // Both buttons open the same screen, and only the "intentFlag" text differs
                // (complaint or evaluation). The order number goes under the key "souceNum", which
                // the receiving screen must read with that same spelling.
                intent1.putExtra("intentFlag", getResources().getString(R.string.complaint));
                intent1.putExtra("souceNum", tripItem.orderNum);
                startActivity(intent1);
                break;
            case R.id.suggest_tv://我要建议
                //跳转到建议页面
                Intent intent = new Intent(this, SuggestComplaintsActivity.class);
                intent.putExtra("intentFlag", getResources().getString(R.string.evaluation));
                intent.putExtra("souceNum", tripItem.orderNum);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Gson maps the reply onto TripItem's fields. Each value is shown with its unit appended, e.g.
     * a price_km of 1.5 shows as "1.5（元/公里）".
     */
    private void showTripItem(String result) {
        tripItem = new Gson().fromJson(result, TripItem.class);
        Log.e("DDDDD", tripItem.toString());
        mCarNumberplateTv.setText(tripItem.numberPlate);

        mTripNumberTv.setText(tripItem.orderNum);
        // Only mileage is checked for a missing value and shows "暂无数据" instead; every other field
        // is concatenated with its unit as it comes.
        mTripMileageTv.setText(tripItem.drivingMileage == null ? "暂无数据" : tripItem.drivingMileage + "(公里)");
        mTripTimeTv.setText(tripItem.drivingTime + "分钟");
        mTripCostTv.setText(tripItem.amouont + "元");

        mDeductPickupKmTv.setText(tripItem.deduct_pickUpKm + "（公里）");
        mFeePickupKmTv.setText(tripItem.fee_pickUpKm + "（元）");
        mPriceKmTv.setText(tripItem.price_km + "（元/公里）");

        mDeductPickupTimeTv.setText(tripItem.deduct_pickUpTime + "（分钟）");
        mFeePickupTimeTv.setText(tripItem.fee_pickUpTime + "（元）");
        mPriceTimeTv.setText(tripItem.price_time + "（元/分钟）");

        mFeeKmTv.setText(tripItem.fee_km + "（元）");
        mFeeTimeTv.setText(tripItem.fee_time + "（元）");

        mDeductKmTv.setText(tripItem.deduct_km + "（公里）");
        mDeductTimeTv.setText(tripItem.deduct_time + "（分钟）");

        mBasicGuaranteeServiceFeeTv.setText(tripItem.basicRent + "（元）");
    }
}
