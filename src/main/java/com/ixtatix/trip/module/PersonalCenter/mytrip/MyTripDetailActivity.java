/*
 * Shows the details of one trip order and lets the user open its cost breakdown or go to payment.
 * onCreate reads ORDER_TYPE and ORDER_ID from the intent extras. It closes the screen unless the
 * id is non-empty and the type is 0 or 1. Type 0 fetches an OrderDetailBean through
 * OrderDetailCallback, and type 1 posts its own request through OlaHttp and parses the reply into
 * TripOrder with Gson. Each response is stored in a field and passed to refreshByStatus, which
 * calls the matching bind method; both bind methods fill the same ButterKnife-bound views.
 * EventBus registration in onCreate, undone in onDestroy, lets pay-success events trigger the same
 * fetch again.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip;

import android.content.Context;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.config.Command;
import android.support.network.CallBack;
import android.support.network.OlaHttp;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.OrderDetailBean;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.router.ActivityRouter;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.tour.TourDetailRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail screen for one order, in two kinds. ORDER_TYPE 0 loads an OrderDetailBean through
 * TourDetailRequest and binds it with bindOrderDetail. ORDER_TYPE 1 posts a request itself, parses
 * a TripOrder and binds it with bindTripOrder. Either kind refetches after a pay-success event
 * (OrderPaySuccessEvent, or SelfDrivingPaySuccessEvent for a self-drive order).
 */
public class MyTripDetailActivity extends BaseActionBarActivity {
    /**
     * Also passed as the request tag to requestTourDetail.
     */
    public static final String TAG = "MyTripDetailActivity";

    @BindView(R.id.trip_detail_ordernum_tv)
    TextView trip_detail_ordernum_tv;  // 订单号：
    @BindView(R.id.trip_car_number_tv)
    TextView trip_car_number_tv;  // 车牌
    @BindView(R.id.trip_cartype_tv)
    TextView trip_cartype_tv;   // 车型
    @BindView(R.id.trip_car_iv)
    ImageView trip_car_iv;     // 车图
    @BindView(R.id.trip_car_seating_tv)
    TextView trip_car_seating_tv; // 坐位
    @BindView(R.id.trip_car_power_tv)
    TextView trip_car_power_tv;  // 能源
    @BindView(R.id.trip_status_tv)
    TextView trip_status_tv;   // 状态
    /**
     * Each bind method hides this at its start. Only a ride order with status 3 and payType 2, or
     * with status 6, shows it again.
     */
    @BindView(R.id.trip_status_tip_tv)
    TextView trip_status_tip_tv; //（您已取消）
    @BindView(R.id.trip_detail_start_adress_iv)
    ImageView trip_detail_start_adress_iv;
    @BindView(R.id.trip_detail_start_adress_lt)
    ViewGroup trip_detail_start_adress_lt;
    @BindView(R.id.trip_detail_start_adress_tv)
    TextView trip_detail_start_adress_tv;  //上车 地址
    @BindView(R.id.trip_detail_end_adress_iv)
    ImageView trip_detail_end_adress_iv;
    @BindView(R.id.trip_detail_end_adress_lt)
    ViewGroup trip_detail_end_adress_lt;
    @BindView(R.id.trip_detail_end_adress_tv)
    TextView trip_detail_end_adress_tv;  // 下车地址
    @BindView(R.id.trip_detail_start_time_tip_tv)
    TextView trip_detail_start_time_tip_tv;  // 上车(取车 下单)
    @BindView(R.id.trip_detail_start_time_tv)
    TextView trip_detail_start_time_tv;
    @BindView(R.id.trip_detail_end_time_tip_tv)
    TextView trip_detail_end_time_tip_tv; // 下车(还车 取消 关闭)
    @BindView(R.id.trip_detail_end_time_tv)
    TextView trip_detail_end_time_tv;
    @BindView(R.id.trip_detail_mileage_tv)
    TextView trip_detail_mileage_tv;
    @BindView(R.id.trip_detail_total_time_tv)
    TextView trip_detail_total_time_tv;
    /**
     * Tapping this row goes to onViewClicked, which opens the cost details;
     * trip_detail_money_bottom is always shown and hidden together with it.
     */
    @BindView(R.id.trip_detail_money_lt)
    ViewGroup trip_detail_money_lt;  // 金额
    @BindView(R.id.trip_detail_money_bottom)
    View trip_detail_money_bottom;
    @BindView(R.id.trip_detail_pay_btn)
    Button trip_detail_pay_btn; // 去支付
    @BindView(R.id.trip_detail_total_money_tip_tv)
    TextView trip_detail_total_money_tip_tv;
    @BindView(R.id.trip_detail_total_money_tv)
    TextView trip_detail_total_money_tv;

    /**
     * Callers pass 0 or 1 as orderType; onCreate finishes the screen for any other value or for an
     * empty id.
     */
    public static void start(Context context, int orderType, String orderID) {
        ActivityRouter.openTripDetail(context, orderType, orderID);
    }

    /**
     * Set only by OrderDetailCallback.onTourDetail, so it stays null until the first type 0
     * response arrives; it is also handed to the cost-details screen.
     */
    private OrderDetailBean orderDetail;
    /**
     * Holds only the latest type 1 request, because each requestTripOrder call replaces it;
     * onDestroy cancels that one.
     */
    private OlaHttp httpRequest;
    /**
     * -1 matches the getInt default in onCreate, so a missing ORDER_TYPE extra is treated as
     * invalid.
     */
    private int orderType = -1;
    private String orderId;
    /**
     * Replaced by every non-empty type 1 response; bindTripOrder does nothing while it is null.
     */
    private TripOrder tripOrder;
    /**
     * Set at the start of onDestroy and checked first in both type 1 callbacks, so a late reply
     * does not touch views or the progress dialog.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the view ids have nothing to resolve
        // against.
        this.setBaseContentView(R.layout.trip_detail_layout);
        ButterKnife.bind(this);
        // Registration comes before the extras check, so the early finish() paths rely on
        // onDestroy to unregister.
        EventBus.getDefault().register(this);
        this.setTitle("行程详情");
        this.setRightTitle("");
        // The right slot shows only the help icon; its click opens the help screen.
        this.setRightImage(R.drawable.help_center_ic);

        this.setTitleImgRightOnclickListener(new ImgRightOnclickListener() {
            @Override
            public void onImgRightOnclick() {
                ActivityRouter.openHelp(MyTripDetailActivity.this);
            }
        });

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key gives -1 here. For example, ORDER_TYPE 0 with ORDER_ID "" still fails
            // the check below and closes the screen.
            orderType = bundle.getInt("ORDER_TYPE", -1);
            orderId = bundle.getString("ORDER_ID");

            if (TextUtils.isEmpty(orderId) || orderType == -1) {
                finish();
                return;
            }

            switch (orderType) {
                case 0:
                    // The loading dialog stays up until onTourDetail or onTourDetailFailed
                    // dismisses it.
                    showLoadingProgress(false);
                    // The callback holds this activity as its data context, and the bean comes
                    // back through onTourDetail.
                    new TourDetailRequest(new OrderDetailCallback(this)).requestTourDetail(TAG, orderId);
                    break;
                case 1:
                    requestTripOrder();
                    break;
                default:
                    finish();
                    break;
            }
        } else
            finish();
    }

    @OnClick({R.id.trip_detail_money_lt, R.id.trip_detail_pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trip_detail_money_lt:
                // A rental's cost details open only once a bean with a tour is held; a ride's load
                // their own. Until the first response arrives, taps are ignored.
                if (orderType == 0 && (orderDetail == null || orderDetail.getTour() == null))
                    break;
                // The order type becomes the first argument to openTripCostDetails, so the next
                // screen knows which kind of id it received.
                switch (orderType) {
                    case 0:
                        // The loaded bean goes along with the id, so the cost screen has the tour
                        // data already fetched here.
                        ActivityRouter.openTripCostDetails(this, 0, this.orderId, this.orderDetail);
                        break;

                    case 1:
                        ActivityRouter.openTripCostDetails(this, 1, this.orderId, this.orderDetail);
                        break;
                }
                break;
            // Both order kinds go to the same settlement screen. This screen refreshes only when
            // its pay-success event arrives.
            case R.id.trip_detail_pay_btn: // 去支付
                switch (orderType) {
                    case 0:
                    case 1:
                        // Types 0 and 1 share this call, and any other type does nothing.
                        ActivityRouter.openOrderSettlement(this, orderType, orderId);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // This is set before the cancel, so any type 1 callback that still runs during teardown
        // returns early.
        destroyed = true;
        if (httpRequest != null)
            httpRequest.cancel();
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep a reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The parameter hides the field of the same name. Callers pass the literal 0 or 1 from their
     * own response path, and any other value binds nothing.
     */
    private void refreshByStatus(int orderType) {
        switch (orderType) {
            case 0:
                bindOrderDetail();
                break;
            case 1:
                bindTripOrder();
                break;
        }
    }

    /**
     * A ride order carries no vehicle details, so the seat count, energy type and picture are
     * fixed values instead of response data.
     */
    private void bindTripOrder() {
        if (tripOrder == null)
            return;
        trip_detail_ordernum_tv.setText("订单号：" + tripOrder.getOrderId());
        trip_car_number_tv.setText(tripOrder.getPlateNumber());
        trip_cartype_tv.setText(tripOrder.getModelName());
        trip_car_seating_tv.setText("5座");
        trip_car_power_tv.setText("EV");
        trip_car_iv.setImageResource(R.drawable.car_1);

        // Hidden first so that a rebind after a refetch does not keep a tip left from an earlier
        // status.
        trip_status_tip_tv.setVisibility(View.GONE);
        // Example: status 3 with payType 2 shows "待支付" plus "（您已取消）". A status outside 3..7 leaves
        // the status text as it was before.
        switch (tripOrder.getStatus()) {
            case 3:
                trip_status_tv.setText("待支付");
                switch (tripOrder.getPayType()) {
                    case 2:  // 用户取消
                        trip_status_tip_tv.setVisibility(View.VISIBLE);
                        trip_status_tip_tv.setText("（您已取消）");
                        break;
                }
                break;
            case 4:
                trip_status_tv.setText("已完成");
                break;
            case 5: // 取消
                trip_status_tv.setText("您已取消");
                break;
            case 6:
                trip_status_tv.setText("司机已取消");
                trip_status_tip_tv.setVisibility(View.VISIBLE);
                trip_status_tip_tv.setText("（车况异常）");
                break;
            case 7:
                trip_status_tv.setText("系统关闭");
                break;
        }

        // The same two time rows change meaning with status. For 3 and 4 they show startTime and
        // endTime under 上车/下车. For 5, 6 and 7 they show createTime and cancelTime under 下单 with 取消
        // or 关闭. A status outside 3..7 leaves the rows as the layout had them.
        switch (tripOrder.getStatus()) {
            case 3: // 待支付
            case 4:
                trip_detail_start_time_tv.setText(tripOrder.getStartTime());
                trip_detail_end_time_tv.setText(tripOrder.getEndTime());
                // The unit is appended to the raw string; for example, mileage "12.5" shows
                // "12.5公里".
                trip_detail_mileage_tv.setText(tripOrder.getMileage() + "公里");
                trip_detail_total_time_tv.setText(tripOrder.getTotalTime());

                trip_detail_start_time_tip_tv.setText("上车");
                trip_detail_end_time_tip_tv.setText("下车");
                break;
            // Statuses 5 and 6 bind the time rows the same way and clear mileage and duration.
            case 5:
                trip_detail_start_time_tv.setText(tripOrder.getCreateTime());
                trip_detail_end_time_tv.setText(tripOrder.getCancelTime());
                trip_detail_mileage_tv.setText("");
                trip_detail_total_time_tv.setText("");

                trip_detail_start_time_tip_tv.setText("下单");
                trip_detail_end_time_tip_tv.setText("取消");
                break;
            case 6:
                trip_detail_start_time_tv.setText(tripOrder.getCreateTime());
                trip_detail_end_time_tv.setText(tripOrder.getCancelTime());
                trip_detail_mileage_tv.setText("");
                trip_detail_total_time_tv.setText("");

                trip_detail_start_time_tip_tv.setText("下单");
                trip_detail_end_time_tip_tv.setText("取消");
                break;
            // Unlike 5 and 6, a closed order still shows mileage and duration when the server sent
            // them; an empty value clears the field.
            case 7:
                trip_detail_start_time_tv.setText(tripOrder.getCreateTime());
                trip_detail_end_time_tv.setText(tripOrder.getCancelTime());
                if (TextUtils.isEmpty(tripOrder.getMileage()))
                    trip_detail_mileage_tv.setText("");
                else
                    trip_detail_mileage_tv.setText(tripOrder.getMileage() + "公里");

                if (TextUtils.isEmpty(tripOrder.getTotalTime()))
                    trip_detail_total_time_tv.setText("");
                else
                    trip_detail_total_time_tv.setText(tripOrder.getTotalTime());
                trip_detail_start_time_tip_tv.setText("下单");
                trip_detail_end_time_tip_tv.setText("关闭");
                break;
        }
        // These icons differ from the ones bindOrderDetail uses, so each kind resets both icons on
        // every bind.
        trip_detail_start_adress_iv.setImageResource(R.drawable.car_get_ic1);
        trip_detail_end_adress_iv.setImageResource(R.drawable.car_return_ic1);
        // An empty or missing address hides the whole row, and a present one shows it again, so a
        // rebind can undo an earlier hide.
        if (TextUtils.isEmpty(tripOrder.getStartAddress())) {
            trip_detail_start_adress_lt.setVisibility(View.GONE);
        } else {
            trip_detail_start_adress_lt.setVisibility(View.VISIBLE);
            trip_detail_start_adress_tv.setText(tripOrder.getStartAddress());
        }
        if (TextUtils.isEmpty(tripOrder.getEndAddress())) {
            trip_detail_end_adress_lt.setVisibility(View.GONE);
        } else {
            trip_detail_end_adress_lt.setVisibility(View.VISIBLE);
            trip_detail_end_adress_tv.setText(tripOrder.getEndAddress());
        }

        // Routes both views to onViewClicked, the same handler the @OnClick binding uses.
        trip_detail_money_lt.setOnClickListener(this::onViewClicked);
        trip_detail_pay_btn.setOnClickListener(this::onViewClicked);

        // All three money views are reset to hidden first, so each status case only turns on what
        // it needs. A status outside 3..7 therefore shows no amount and no pay button.
        trip_detail_money_lt.setVisibility(View.GONE);
        trip_detail_money_bottom.setVisibility(View.GONE);
        trip_detail_pay_btn.setVisibility(View.GONE);
        switch (tripOrder.getStatus()) {
            case 3:
                trip_detail_money_lt.setVisibility(View.VISIBLE);
                trip_detail_money_bottom.setVisibility(View.VISIBLE);
                trip_detail_pay_btn.setVisibility(View.VISIBLE);
                // Only payType 1 or 2 sets the label; any other value keeps whatever label was
                // there before.
                switch (tripOrder.getPayType()) {
                    case 1:  // 应付金额
                        trip_detail_total_money_tip_tv.setText("应付金额");
                        break;
                    case 2: // 应付取消金额
                        trip_detail_total_money_tip_tv.setText("应付取消金额");
                        break;
                }
                // payableAmount is a float, so it is turned into text here; for example, 23.5f
                // shows "23.5".
                trip_detail_total_money_tv.setText(String.valueOf(tripOrder.getPayableAmount()));
                break;
            case 4:
                trip_detail_money_lt.setVisibility(View.VISIBLE);
                trip_detail_money_bottom.setVisibility(View.VISIBLE);
                trip_detail_pay_btn.setVisibility(View.GONE);

                trip_detail_total_money_tip_tv.setText("实付金额");
                // actualAmount arrives from the server already as a string and is shown unchanged.
                trip_detail_total_money_tv.setText(tripOrder.getActualAmount());
                break;
            case 5:
                trip_detail_pay_btn.setVisibility(View.GONE);
                // payType 2 shows the row with the cancel-fee label, and payType 3 keeps it
                // hidden. Any other payType also stays hidden from the reset above, while the
                // amount text is still written.
                switch (tripOrder.getPayType()) {
                    case 2: // 实付取消金额
                        trip_detail_money_lt.setVisibility(View.VISIBLE);
                        trip_detail_money_bottom.setVisibility(View.VISIBLE);
                        trip_detail_total_money_tip_tv.setText("实付取消金额");
                        break;
                    case 3:
                        trip_detail_money_lt.setVisibility(View.GONE);
                        trip_detail_money_bottom.setVisibility(View.GONE);
                        break;
                }
                trip_detail_total_money_tv.setText(tripOrder.getActualAmount());
                break;
            case 6:
                trip_detail_pay_btn.setVisibility(View.GONE);
                switch (tripOrder.getPayType()) {
                    case 2: // 实付取消金额
                        trip_detail_money_lt.setVisibility(View.VISIBLE);
                        trip_detail_money_bottom.setVisibility(View.VISIBLE);
                        trip_detail_total_money_tip_tv.setText("实付取消金额");
                        break;
                    case 3:
                        trip_detail_money_lt.setVisibility(View.GONE);
                        trip_detail_money_bottom.setVisibility(View.GONE);
                        break;
                }
                trip_detail_total_money_tv.setText(tripOrder.getActualAmount());
                break;
            // This repeats the reset above, so a closed ride never shows money or the pay button.
            case 7:
                trip_detail_money_lt.setVisibility(View.GONE);
                trip_detail_money_bottom.setVisibility(View.GONE);
                trip_detail_pay_btn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts three form fields: the TRIP_DETAIL_FOR_DAIJIA_CODE command, the session's refresh
     * token as memberId, and the order id as deliveryId.
     */
    private void requestTripOrder() {
        showLoadingProgress(false);
        httpRequest = new OlaHttp.HttpBuilder()
                .url("https://api.rideapp.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.TRIP_DETAIL_FOR_DAIJIA_CODE))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("deliveryId", this.orderId)
                .build();
        httpRequest.execute(new CallBack() {
            @Override
            public void onSuccess(String result, String attach) {
                if (destroyed)
                    return;
                dismissLoadingProgress();
                // An empty body keeps the previous tripOrder and leaves the views as they are; the
                // dialog is already dismissed above.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    // Gson matches JSON keys to TripOrder field names. A key with no matching
                    // field is ignored, and a missing key keeps the Java default; for example, no
                    // "status" gives 0, which matches no status case.
                    tripOrder = gson.fromJson(result, TripOrder.class);
                    refreshByStatus(1);
                }
            }

            @Override
            public void onFailed(String message, int errorNo) {
                if (destroyed)
                    return;
                dismissLoadingProgress();
                // Joining with "" always gives showToast a String, and a null message shows as the
                // text "null".
                ToastUtil.showToast(message + "");
            }
        });
    }


    /**
     * Runs on the main thread so views can be updated, and repeats the fetch onCreate made for the
     * same order type. Any exception while starting the fetch is caught and dropped, which leaves
     * the screen as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPayZijiaSuccess(TripBeanHolders.OrderPaySuccessEvent evt) {
        try {
            switch (orderType) {
                case 0:
                    showLoadingProgress(false);
                    new TourDetailRequest(new OrderDetailCallback(this)).requestTourDetail(TAG, orderId);
                    break;
                case 1:
                    requestTripOrder();
                    break;
            }
        } catch (Exception e) {
        }
    }

    /** The settlement screen tells of a paid self-drive order with its own event: refetch the same way. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfDrivingPaySuccess(TripBeanHolders.SelfDrivingPaySuccessEvent evt) {
        // The event object is not read by the shared handler, so null is passed.
        onOrderPayZijiaSuccess(null);
    }

    /**
     * Returns without binding while the bean or its tour is missing; vehicle info is optional and
     * falls back to defaults.
     */
    private void bindOrderDetail() {
        if (orderDetail == null || orderDetail.getTour() == null)
            return;
        trip_detail_ordernum_tv.setText("订单号：" + orderDetail.getTour().getCode());
        trip_car_number_tv.setText(orderDetail.getTour().getVehicleNumberplate());
        // The plate background changes only for "blue" or "green", in any letter case; any other
        // colour keeps the current background.
        if (!TextUtils.isEmpty(orderDetail.getTour().getVehicleNumberplateColor())) {
            if ("blue".equalsIgnoreCase(orderDetail.getTour().getVehicleNumberplateColor())) {
                trip_car_number_tv.setBackgroundColor(getResources().getColor(R.color.car_num_bg));
            } else if ("green".equalsIgnoreCase(orderDetail.getTour().getVehicleNumberplateColor())) {
                trip_car_number_tv.setBackgroundColor(getResources().getColor(R.color.car_num_new_energy_bg));
            }
        }
        trip_cartype_tv.setText(orderDetail.getTour().getVehicleModelName());
        if (orderDetail.getVehicleInfo() != null) {
            // Only an array of exactly two entries (seat count, then energy type) is used; null or
            // any other length falls back to "5座" and "新能源".
            String[] attrs = orderDetail.getVehicleInfo().getProperties();
            if (attrs != null && attrs.length == 2) {  // 座位数, 能源类型
                trip_car_seating_tv.setText(attrs[0]);
                trip_car_power_tv.setText(attrs[1]);
            } else {
                trip_car_seating_tv.setText("5座");
                trip_car_power_tv.setText("新能源");
            }
            String carImage = orderDetail.getVehicleInfo().getVehicleImage();
            if (!TextUtils.isEmpty(carImage)) {
                if (carImage.startsWith("http")) {
                    Glide.with(this).load(carImage).placeholder(R.drawable.car_1).into(trip_car_iv);
                } else {
                    Glide.with(this).load("http://" + carImage).placeholder(R.drawable.car_1).into(trip_car_iv);
                }
            } else {
                trip_car_iv.setImageResource(R.drawable.car_1);
            }
        } else {
            trip_car_seating_tv.setText("5座");
            trip_car_power_tv.setText("新能源");
            trip_car_iv.setImageResource(R.drawable.car_1);
        }
        trip_status_tip_tv.setVisibility(View.GONE);
        trip_status_tv.setText(orderDetail.getTour().getStatusName());
        trip_detail_start_adress_iv.setImageResource(R.drawable.car_get_ic);
        trip_detail_end_adress_iv.setImageResource(R.drawable.car_return_ic);

        if (TextUtils.isEmpty(orderDetail.getTour().getVehicleBeginPoint())) {
            trip_detail_start_adress_lt.setVisibility(View.GONE);
        } else {
            trip_detail_start_adress_lt.setVisibility(View.VISIBLE);
            trip_detail_start_adress_tv.setText(orderDetail.getTour().getVehicleBeginPoint());
        }
        if (TextUtils.isEmpty(orderDetail.getTour().getVehicleEndPoint())) {
            trip_detail_end_adress_lt.setVisibility(View.GONE);
        } else {
            trip_detail_end_adress_lt.setVisibility(View.VISIBLE);
            trip_detail_end_adress_tv.setText(orderDetail.getTour().getVehicleEndPoint());
        }

        // The tip labels start hidden, and only tour statuses 3 to 6 show them again.
        trip_detail_start_time_tip_tv.setVisibility(View.GONE);
        trip_detail_end_time_tip_tv.setVisibility(View.GONE);
        // Defaults are the use and charge-finish times; cancelled and closed tours overwrite them
        // below with creation and cancel times.
        trip_detail_start_time_tv.setText(orderDetail.getTour().getUseVehicleTime());
        trip_detail_end_time_tv.setText(orderDetail.getTour().getChargeFinishTime());

        // INVISIBLE keeps the view's space in the layout, so the row keeps its shape while the
        // value is missing.
        if (TextUtils.isEmpty(orderDetail.getTour().getMileageTotal())) {
            trip_detail_mileage_tv.setVisibility(View.INVISIBLE);
        } else {
            trip_detail_mileage_tv.setText(orderDetail.getTour().getMileageTotal() + "公里");
        }

        if (TextUtils.isEmpty(orderDetail.getTour().getTimeTotalStr())) {
            trip_detail_total_time_tv.setVisibility(View.INVISIBLE);
        } else {
            trip_detail_total_time_tv.setText(orderDetail.getTour().getTimeTotalStr() + "");
        }

        // Tour status codes do not match TripOrder's: here 3 means cancelled, while for a ride 3
        // means awaiting payment.
        switch (orderDetail.getTour().getStatus()) {
            case 3: // 订单取消
                trip_detail_start_time_tip_tv.setVisibility(View.VISIBLE);
                trip_detail_end_time_tip_tv.setVisibility(View.VISIBLE);
                trip_detail_start_time_tip_tv.setText("下单");
                trip_detail_end_time_tip_tv.setText("取消");

                trip_detail_mileage_tv.setVisibility(View.INVISIBLE);
                trip_detail_total_time_tv.setVisibility(View.INVISIBLE);
                // Cancelled and closed tours hide both address rows, even if the checks above had
                // shown them.
                trip_detail_start_adress_lt.setVisibility(View.GONE);
                trip_detail_end_adress_lt.setVisibility(View.GONE);

                trip_detail_start_time_tv.setText(orderDetail.getTour().getGmtCreate());
                trip_detail_end_time_tv.setText(orderDetail.getTour().getCancelTime());
                break;
            case 4: // 关闭订单
                trip_detail_start_time_tip_tv.setVisibility(View.VISIBLE);
                trip_detail_end_time_tip_tv.setVisibility(View.VISIBLE);
                trip_detail_start_time_tip_tv.setText("下单");
                trip_detail_end_time_tip_tv.setText("关闭");

                trip_detail_mileage_tv.setVisibility(View.INVISIBLE);
                trip_detail_total_time_tv.setVisibility(View.INVISIBLE);
                trip_detail_start_adress_lt.setVisibility(View.GONE);
                trip_detail_end_adress_lt.setVisibility(View.GONE);

                trip_detail_start_time_tv.setText(orderDetail.getTour().getGmtCreate());
                trip_detail_end_time_tv.setText(orderDetail.getTour().getCancelTime());
                break;
            // Only the labels change here; the times set above stay in place.
            case 5: // 待支付
                trip_detail_start_time_tip_tv.setVisibility(View.VISIBLE);
                trip_detail_end_time_tip_tv.setVisibility(View.VISIBLE);
                trip_detail_start_time_tip_tv.setText("取车");
                trip_detail_end_time_tip_tv.setText("还车");

                break;
            case 6: // 已完成
                trip_detail_start_time_tip_tv.setVisibility(View.VISIBLE);
                trip_detail_end_time_tip_tv.setVisibility(View.VISIBLE);
                trip_detail_start_time_tip_tv.setText("取车");
                trip_detail_end_time_tip_tv.setText("还车");
                break;
        }


        // The same reset-then-show pattern as the ride binding, so a status outside 3..6 shows no
        // money and no pay button.
        trip_detail_money_lt.setVisibility(View.GONE);
        trip_detail_money_bottom.setVisibility(View.GONE);
        trip_detail_pay_btn.setVisibility(View.GONE);
        switch (orderDetail.getTour().getStatus()) {
            case 3: // 订单取消
                trip_detail_money_lt.setVisibility(View.GONE);
                trip_detail_money_bottom.setVisibility(View.GONE);
                trip_detail_pay_btn.setVisibility(View.GONE);
                break;
            case 4: // 关闭订单
                trip_detail_money_lt.setVisibility(View.GONE);
                trip_detail_money_bottom.setVisibility(View.GONE);
                trip_detail_pay_btn.setVisibility(View.GONE);
                break;
            case 5: // 待支付
                trip_detail_money_lt.setVisibility(View.VISIBLE);
                trip_detail_money_bottom.setVisibility(View.VISIBLE);
                trip_detail_pay_btn.setVisibility(View.VISIBLE);
                trip_detail_total_money_tip_tv.setText("应付金额");
                // Adding "" turns the numeric payable amount into display text.
                trip_detail_total_money_tv.setText(orderDetail.getPayInfoList().getPayable() + "");

                break;
            case 6: // 已完成

                trip_detail_money_lt.setVisibility(View.VISIBLE);
                trip_detail_money_bottom.setVisibility(View.VISIBLE);
                trip_detail_pay_btn.setVisibility(View.GONE);

                trip_detail_total_money_tip_tv.setText("实付金额");
                trip_detail_total_money_tv.setText(orderDetail.getPayInfoList().getChargeActual() + "");
                break;
        }
    }

    /**
     * An inner class, so it can call the activity's progress and binding methods and write
     * orderDetail directly; the activity is also given to ApiCallback as its data context.
     */
    private class OrderDetailCallback extends ApiCallback<MyTripDetailActivity> {

        public OrderDetailCallback(MyTripDetailActivity dataContext) {
            super(dataContext);
        }

        @Override
        public void onTourDetail(OrderDetailBean object) {
            dismissLoadingProgress();
            orderDetail = object;
            refreshByStatus(0);
        }

        @Override
        public void onTourDetailFailed(int code, String msg, String action) {
            // A failure only removes the dialog; no message is shown and the views keep their
            // layout defaults.
            dismissLoadingProgress();
        }
    }

    /**
     * Gson target for the type 1 reply. Being static lets Gson create it without an enclosing
     * activity, and its field names must match the JSON keys.
     */
    public static class TripOrder {
        /**
         * A float, unlike actualAmount, which is a string, so the two amounts are formatted
         * differently when bound.
         */
        private float payableAmount; //应付金额
        private String orderId;
        private String mileage; //行驶里程
        private String actualAmount; //实付金额
        /**
         * bindTripOrder reads 1 and 2 for status 3, and 2 and 3 for statuses 5 and 6.
         */
        private int payType;
        private String endAddress;
        private String endTime;
        private String startTime;
        private String totalTime;  // 用车时间
        private String plateNumber;  // 车牌号码
        private String modelName;   // 车型名称
        /**
         * bindTripOrder handles 3 to 7; any other value leaves the status, time and money views in
         * their reset or previous state.
         */
        private int status;  // 订单状态
        /**
         * Filled from the JSON key "cancelTime". Statuses 5, 6 and 7 show it in the second time row.
         */
        private String cancelTime;
        private String note;
        private String startAddress;
        private String createTime;

        public float getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(float payableAmount) {
            this.payableAmount = payableAmount;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(String totalTime) {
            this.totalTime = totalTime;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

}
