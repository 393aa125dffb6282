/*
 * Shows the fee breakdown for one trip order, read from the intent extras. onCreate finishes the
 * screen unless it has an order id and an order type. For order type 0 it also needs a serialized
 * detail bean, and it renders that bean locally through fillCostDetails. For type 1 it posts a
 * request and renders the parsed response through fillDaijiaCost. Both paths write to the same
 * payable, coupon, balance and third-party payment rows. The order-type-0 path relies on onCreate
 * setting the feeType field before fillCostDetails switches on it.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.config.Command;
import android.support.network.CallBack;
import android.support.network.OlaHttp;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.OrderDaijiaCostDetailBean;
import com.ixtatix.trip.bean.OrderDetailBean;
import com.ixtatix.trip.module.router.ActivityRouter;

import java.util.List;

/**
 * The bound views form three fee sections and one payment block. The sd views are shown for fee
 * type 1, the tc views for fee type 2, and the dj views for order type 1, and all three share the
 * payment block. None of the bound fields is usable until ButterKnife.bind runs in onCreate.
 */
public class MyTripCostDetailsActivity extends BaseActionBarActivity {

    @BindView(R.id.tdc_sd_start_fare_tv)
    TextView tdc_sd_start_fare_tv;

    @BindView(R.id.tdc_sd_time_money_tv)
    TextView tdc_sd_time_money_tv;

    @BindView(R.id.tdc_sd_time_tv)
    TextView tdc_sd_time_tv;

    @BindView(R.id.tdc_sd_time_unit_tv)
    TextView tdc_sd_time_unit_tv;

    @BindView(R.id.tdc_sd_mileage_money_tv)
    TextView tdc_sd_mileage_money_tv;

    @BindView(R.id.tdc_sd_mileage_tv)
    TextView tdc_sd_mileage_tv;

    @BindView(R.id.tdc_sd_mileage_unit_tv)
    TextView tdc_sd_mileage_unit_tv;

    @BindView(R.id.tdc_tc_name_tv)
    TextView tdc_tc_name_tv;

    @BindView(R.id.tdc_tc_money_tv)
    TextView tdc_tc_money_tv;

    @BindView(R.id.tdc_tc_desc_tv)
    TextView tdc_tc_desc_tv;

    @BindView(R.id.tdc_tc_time_money_tv)
    TextView tdc_tc_time_money_tv;

    @BindView(R.id.tdc_tc_time_tv)
    TextView tdc_tc_time_tv;

    @BindView(R.id.tdc_tc_time_unit_tv)
    TextView tdc_tc_time_unit_tv;

    @BindView(R.id.tdc_tc_mileage_money_tv)
    TextView tdc_tc_mileage_money_tv;

    @BindView(R.id.tdc_tc_mileage_tv)
    TextView tdc_tc_mileage_tv;

    @BindView(R.id.tdc_tc_mileage_unit_tv)
    TextView tdc_tc_mileage_unit_tv;

    @BindView(R.id.tdc_sd_extra_lt)
    LinearLayout tdc_sd_extra_lt;

    @BindView(R.id.tdc_tc_extra_lt)
    LinearLayout tdc_tc_extra_lt;

    @BindView(R.id.tdc_should_pay_tv)
    TextView tdc_should_pay_tv;

    @BindView(R.id.tdc_coupon_pay_tv)
    TextView tdc_coupon_pay_tv;

    @BindView(R.id.tdc_balance_pay_tv)
    TextView tdc_balance_pay_tv;

    @BindView(R.id.tdc_third_pay_tv)
    TextView tdc_third_pay_tv;

    @BindView(R.id.tdc_third_pay_tip_tv)
    TextView tdc_third_pay_tip_tv;

    @BindView(R.id.tdc_third_pay_lt)
    ViewGroup tdc_third_pay_lt;

    @BindView(R.id.tdc_should_pay_tip_tv)
    TextView tdc_should_pay_tip_tv;

    @BindView(R.id.tdc_sd_start_fare_line)
    View tdc_sd_start_fare_line;

    @BindView(R.id.tdc_sd_time_line)
    View tdc_sd_time_line;

    @BindView(R.id.tdc_third_pay_line)
    View tdc_third_pay_line;

    @BindView(R.id.tdc_sd_lt)
    LinearLayout tdc_sd_lt;

    @BindView(R.id.tdc_tc_lt)
    LinearLayout tdc_tc_lt;

    //代驾计费明细

    @BindView(R.id.tdc_dj_lt)
    ViewGroup tdc_dj_lt;
    @BindView(R.id.tdc_dj_start_fare_tv)
    TextView tdc_dj_start_fare_tv;
    @BindView(R.id.tdc_dj_time_money_tv)
    TextView tdc_dj_time_money_tv;
    @BindView(R.id.tdc_dj_time_tv)
    TextView tdc_dj_time_tv;
    @BindView(R.id.tdc_dj_time_unit_tv)
    TextView tdc_dj_time_unit_tv;
    @BindView(R.id.tdc_dj_mileage_money_tv)
    TextView tdc_dj_mileage_money_tv;
    @BindView(R.id.tdc_dj_mileage_tv)
    TextView tdc_dj_mileage_tv;
    @BindView(R.id.tdc_dj_mileage_unit_tv)
    TextView tdc_dj_mileage_unit_tv;
    @BindView(R.id.tdc_dj_ct_lt)
    ViewGroup tdc_dj_ct_lt;
    @BindView(R.id.tdc_dj_ct_money_tv)
    TextView tdc_dj_ct_money_tv;
    @BindView(R.id.tdc_dj_ct_tip_tv)
    TextView tdc_dj_ct_tip_tv;


    @BindView(R.id.tdc_sd_time_money_lt)
    ViewGroup tdc_sd_time_money_lt;
    @BindView(R.id.tdc_sd_time_unit_lt)
    ViewGroup tdc_sd_time_unit_lt;
    @BindView(R.id.tdc_sd_mileage_money_lt)
    ViewGroup tdc_sd_mileage_money_lt;
    @BindView(R.id.tdc_sd_mileage_unit_lt)
    ViewGroup tdc_sd_mileage_unit_lt;
    @BindView(R.id.tdc_sd_start_fare_lt)
    ViewGroup tdc_sd_start_fare_lt;
    @BindView(R.id.tdc_tc_time_money_lt)
    ViewGroup tdc_tc_time_money_lt;
    @BindView(R.id.tdc_tc_mileage_money_lt)
    ViewGroup tdc_tc_mileage_money_lt;
    @BindView(R.id.tdc_tc_time_money_tip_lt)
    ViewGroup tdc_tc_time_money_tip_lt;
    @BindView(R.id.tdc_tc_mileage_money_tip_lt)
    ViewGroup tdc_tc_mileage_money_tip_lt;
    @BindView(R.id.tdc_tc_time_money_line)
    View tdc_tc_time_money_line;
    @BindView(R.id.tdc_tc_mileage_money_line)
    View tdc_tc_mileage_money_line;

    @BindView(R.id.tdc_tc_money_detail_lt)
    ViewGroup tdc_tc_money_detail_lt;

    @BindView(R.id.tdc_tc_money_detail_tip_tv)
    TextView tdc_tc_money_detail_tip_tv;

    /**
     * -1 means the extra was absent; onCreate treats it as invalid input and finishes.
     */
    private int orderType = -1;
    private String orderId;
    /**
     * Assigned only on the order-type-0 path, from the tour; on the type-1 path it stays -1, and
     * fillCostDetails is never called there.
     */
    private int feeType = -1;
    /**
     * Kept as a field so the request built in requestCostDetail has an owner after the method
     * returns.
     */
    private OlaHttp http;
    private OrderDetailBean orderDetail;
    /**
     * Filled from the server response inside the request callback and read only by fillDaijiaCost.
     */
    private OrderDaijiaCostDetailBean daijiaCostDetail;
    /**
     * These three are reassigned for every inflated extra-charge row, so after addExtraDetails
     * they refer to the views of the last row added.
     */
    private TextView acNameTv;
    private TextView acMoneyTv;
    private TextView acMoneyUnitTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each annotated
        // id in the view hierarchy that this call inflates.
        setBaseContentView(R.layout.trip_detail_cost_layout);
        ButterKnife.bind(this);
        // Three extras are read: ORDER_TYPE as an int, ORDER_ID as a string, and COST_DETAIL_BEAN
        // as a Serializable cast to OrderDetailBean.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderType = bundle.getInt("ORDER_TYPE", -1);
            orderId = bundle.getString("ORDER_ID");
            orderDetail = (OrderDetailBean) bundle.getSerializable("COST_DETAIL_BEAN");
            // The order id and order type are required, and a rental (type 0) also needs its detail
            // bean; if any one is missing the activity is finished.
            if (TextUtils.isEmpty(orderId) || orderType == -1 || (orderType == 0 && orderDetail == null)) {
                finish();
                return;
            }
        } else {
            // There is no return after this call, so execution continues with orderType still -1;
            // the switch below then falls to its default branch and calls finish again.
            finish();
        }

        setTitle("费用明细");
        setRightTitle("");
        // The right-hand title slot shows an icon instead of text, and tapping the icon opens the
        // help screen through the router.
        setRightImage(R.drawable.help_center_ic);
        setTitleImgRightOnclickListener(new ImgRightOnclickListener() {
            @Override
            public void onImgRightOnclick() {
                ActivityRouter.openHelp(MyTripCostDetailsActivity.this);
            }
        });
        // Order type 0 renders from the bean already passed in; order type 1 hides both local
        // sections and waits for the network response.
        switch (orderType) {
            case 0:
                tdc_dj_lt.setVisibility(View.GONE);

                // A fee type of 1 shows the sd section and 2 shows the tc section. Any other value
                // finishes the screen, but fillCostDetails still runs afterwards and reaches its
                // own default branch.
                feeType = orderDetail.getTour().getFeeType();
                switch (feeType) {
                    case 1:
                        tdc_sd_lt.setVisibility(View.VISIBLE);
                        tdc_tc_lt.setVisibility(View.GONE);
                        break;
                    case 2:
                        tdc_sd_lt.setVisibility(View.GONE);
                        tdc_tc_lt.setVisibility(View.VISIBLE);
                        break;
                    default:
                        finish();
                        break;
                }
                // This call must come after feeType is assigned, since fillCostDetails chooses its
                // branch from that field and not from the bean.
                fillCostDetails();
                break;
            case 1:
                tdc_dj_lt.setVisibility(View.VISIBLE);

                tdc_sd_lt.setVisibility(View.GONE);
                tdc_tc_lt.setVisibility(View.GONE);
                // The dj and payment views keep their layout defaults until onSuccess parses the
                // reply and calls fillDaijiaCost.
                requestCostDetail();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Fills the order-type-0 screen from orderDetail. It first configures the payment block from
     * the tour status, then the fee section that matches feeType. It returns early, with the views
     * left untouched, when the bean or its fee info is null.
     */
    private void fillCostDetails() {
        //订单费用详细信息
        if (orderDetail == null || orderDetail.getFeeInfo() == null) return;

        // Status 6 is the only status that fills the payment amounts. Status 5 sets the payable
        // label but hides the money-detail block. Any other status hides that block and leaves the
        // label as it is.
        int status = orderDetail.getTour().getStatus();
        if (status == 5) {
            tdc_should_pay_tip_tv.setText("应付金额");
            tdc_tc_money_detail_tip_tv.setVisibility(View.GONE);
            tdc_tc_money_detail_lt.setVisibility(View.GONE);
        } else if (status == 6) {
            tdc_tc_money_detail_tip_tv.setVisibility(View.VISIBLE);
            tdc_tc_money_detail_lt.setVisibility(View.VISIBLE);
            tdc_should_pay_tip_tv.setText("应付金额");
            // The amounts are shown as they come from the pay info, with the yuan character
            // appended. No formatting or rounding is done here.
            tdc_should_pay_tv.setText(orderDetail.getPayInfoList().getPayable() + "元");
            tdc_coupon_pay_tv.setText(orderDetail.getPayInfoList().getCouponMoney() + "元");
            tdc_balance_pay_tv.setText(orderDetail.getPayInfoList().getBalanceMoney() + "元");
            // The third-party row is chosen by which amounts are non-empty. If both are empty, the
            // row and its divider are hidden. If only getAlipayMoney is empty, the getWeixinMoney
            // amount is shown. Otherwise the getAlipayMoney amount is shown, even when
            // getWeixinMoney is also non-empty.
            if (TextUtils.isEmpty(orderDetail.getPayInfoList().getAlipayMoney()) && TextUtils.isEmpty(orderDetail.getPayInfoList().getWeixinMoney())) {
                tdc_third_pay_lt.setVisibility(View.GONE);
                tdc_third_pay_line.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(orderDetail.getPayInfoList().getAlipayMoney())) {
                tdc_third_pay_lt.setVisibility(View.VISIBLE);
                tdc_third_pay_line.setVisibility(View.VISIBLE);
                tdc_third_pay_tip_tv.setText("微信支付");
                tdc_third_pay_tv.setText(orderDetail.getPayInfoList().getWeixinMoney() + "元");
            } else {
                tdc_third_pay_lt.setVisibility(View.VISIBLE);
                tdc_third_pay_line.setVisibility(View.VISIBLE);
                tdc_third_pay_tip_tv.setText("支付宝支付");
                tdc_third_pay_tv.setText(orderDetail.getPayInfoList().getAlipayMoney() + "元");
            }

        } else {
            tdc_tc_money_detail_tip_tv.setVisibility(View.GONE);
            tdc_tc_money_detail_lt.setVisibility(View.GONE);
        }
        // The section visibility is set again here, repeating what onCreate did, so this method is
        // enough to put the sections in the right state.
        switch (feeType) {
            case 1:
                tdc_sd_lt.setVisibility(View.VISIBLE);
                tdc_tc_lt.setVisibility(View.GONE);
                //基础费用信息
                tdc_sd_start_fare_tv.setText(orderDetail.getFeeInfo().getBasePriceStatingFee() + "元");
                // The time and mileage rows join their amount with a fixed label prefix. The unit
                // price is shown exactly as the bean holds it.
                tdc_sd_time_money_tv.setText(orderDetail.getFeeInfo().getBaseMinuteFee() + "元");
                tdc_sd_time_tv.setText("总时长：" + orderDetail.getFeeInfo().getBaseMinute());
                tdc_sd_time_unit_tv.setText("计费单价：" + orderDetail.getFeeInfo().getMinuteUnitPrice());
                tdc_sd_mileage_money_tv.setText(orderDetail.getFeeInfo().getBaseMileageFee() + "元");
                tdc_sd_mileage_tv.setText("总里程：" + orderDetail.getFeeInfo().getBaseMileage());
                tdc_sd_mileage_unit_tv.setText("计费单价：" + orderDetail.getFeeInfo().getMileageUnitPrice());
                //各个套餐附加信息
                addExtraDetails(tdc_sd_extra_lt, orderDetail.getFeeInfo().getExtraDetail());

                // If the starting fare is strictly greater than time fee plus mileage fee, only
                // the start-fare row shows; otherwise only the time and mileage rows show. For
                // example, 10 against 3 + 5 = 8 shows the start fare, while 10 against 4 + 7 = 11
                // shows time and mileage, and a tie also goes to time and mileage.
                try {
                    if (Float.parseFloat(orderDetail.getFeeInfo().getBasePriceStatingFee())
                            > Float.parseFloat(orderDetail.getFeeInfo().getBaseMinuteFee()) + Float.parseFloat(orderDetail.getFeeInfo().getBaseMileageFee())) {
                        tdc_sd_start_fare_lt.setVisibility(View.VISIBLE);
                        // The start-fare divider is hidden in both branches, so it never shows
                        // after this block runs.
                        tdc_sd_start_fare_line.setVisibility(View.GONE);
                        tdc_sd_time_money_lt.setVisibility(View.GONE);
                        tdc_sd_time_unit_lt.setVisibility(View.GONE);
                        tdc_sd_time_line.setVisibility(View.GONE);
                        tdc_sd_mileage_money_lt.setVisibility(View.GONE);
                        tdc_sd_mileage_unit_lt.setVisibility(View.GONE);
                    } else {
                        tdc_sd_start_fare_lt.setVisibility(View.GONE);
                        tdc_sd_start_fare_line.setVisibility(View.GONE);
                        tdc_sd_time_money_lt.setVisibility(View.VISIBLE);
                        tdc_sd_time_unit_lt.setVisibility(View.VISIBLE);
                        tdc_sd_time_line.setVisibility(View.VISIBLE);
                        tdc_sd_mileage_money_lt.setVisibility(View.VISIBLE);
                        tdc_sd_mileage_unit_lt.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    // A value that cannot be parsed as a float lands here. It shows a toast and
                    // leaves the row visibility as the layout set it.
                    showToast("error");
                }
                break;
            case 2:
                tdc_sd_lt.setVisibility(View.GONE);
                tdc_tc_lt.setVisibility(View.VISIBLE);
                //基础费用信息
                tdc_tc_name_tv.setText(orderDetail.getFeeInfo().getPactName());
                tdc_tc_money_tv.setText(orderDetail.getFeeInfo().getPactPrice() + "元");
                tdc_tc_desc_tv.setText(orderDetail.getFeeInfo().getPactDesc());
                tdc_tc_time_money_tv.setText(orderDetail.getFeeInfo().getBaseMinuteFee() + "元");
                tdc_tc_time_tv.setText("总时长：" + orderDetail.getFeeInfo().getBaseMinute());
                // For the package fee type, the unit prices are labelled as rates charged beyond
                // the package, not as base rates.
                tdc_tc_time_unit_tv.setText("套餐外单价：" + orderDetail.getFeeInfo().getMinuteUnitPrice());
                tdc_tc_mileage_money_tv.setText(orderDetail.getFeeInfo().getBaseMileageFee() + "元");
                tdc_tc_mileage_tv.setText("总里程：" + orderDetail.getFeeInfo().getBaseMileage());
                tdc_tc_mileage_unit_tv.setText("套餐外单价：" + orderDetail.getFeeInfo().getMileageUnitPrice());
                //各个套餐附加信息
                addExtraDetails(tdc_tc_extra_lt, orderDetail.getFeeInfo().getExtraDetail());
                // The time and mileage rows are hidden or shown independently, each by whether its
                // own fee is above zero. For example, a time fee of 0 and a mileage fee of 2.5
                // hide the time row, tip and divider while showing the mileage ones.
                try {
                    float timeFee = Float.parseFloat(orderDetail.getFeeInfo().getBaseMinuteFee());
                    float mileageFee = Float.parseFloat(orderDetail.getFeeInfo().getBaseMileageFee());
                    // A negative fee is treated the same as zero and hides the time row.
                    if (timeFee <= 0) {
                        tdc_tc_time_money_line.setVisibility(View.GONE);
                        tdc_tc_time_money_lt.setVisibility(View.GONE);
                        tdc_tc_time_money_tip_lt.setVisibility(View.GONE);
                    } else {
                        tdc_tc_time_money_line.setVisibility(View.VISIBLE);
                        tdc_tc_time_money_lt.setVisibility(View.VISIBLE);
                        tdc_tc_time_money_tip_lt.setVisibility(View.VISIBLE);
                    }
                    if (mileageFee <= 0) {
                        tdc_tc_mileage_money_line.setVisibility(View.GONE);
                        tdc_tc_mileage_money_lt.setVisibility(View.GONE);
                        tdc_tc_mileage_money_tip_lt.setVisibility(View.GONE);
                    } else {
                        tdc_tc_mileage_money_line.setVisibility(View.VISIBLE);
                        tdc_tc_mileage_money_lt.setVisibility(View.VISIBLE);
                        tdc_tc_mileage_money_tip_lt.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {

                }
                break;
            default:
                // Reached when feeType is neither 1 nor 2, which includes the case where onCreate
                // already finished for the same reason.
                finish();
                break;
        }

    }


    /**
     * Rebuilds a section's extra-charge rows, one inflated row per bean, in list order. A null
     * layout or a null or empty list returns before removeAllViews, so any rows already in the
     * layout stay. A non-empty list replaces the rows instead of adding to them, so a second call
     * does not duplicate them.
     */
    private void addExtraDetails(LinearLayout layout, List<OrderDetailBean.FeeInfo.ExtraDetailBean> extraDetailBeanList) {
        if (layout == null || extraDetailBeanList == null || extraDetailBeanList.size() < 1) return;
        layout.removeAllViews();
        for (OrderDetailBean.FeeInfo.ExtraDetailBean extraDetailBean : extraDetailBeanList) {
            // The row is inflated without a parent, so its root layout params from XML are not
            // applied. addView then gives it the LinearLayout's default params.
            ViewGroup ct = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.trip_detail_cost_surcharges_include_lt, null);
            acNameTv = (TextView) ct.findViewById(R.id.tdc_ac_name_tv);
            acMoneyTv = (TextView) ct.findViewById(R.id.tdc_ac_money_tv);
            acMoneyUnitTv = (TextView) ct.findViewById(R.id.tdc_ac_money_unit_tv);

            acNameTv.setText(extraDetailBean.getExtraName());
            acMoneyTv.setText(extraDetailBean.getExtraPrice() + "元");
            //额外类型 1:按次/2:时间/3:天数
            switch (extraDetailBean.getExtraType()) {
                // The extra type is compared as a string. Types other than 1, 2 and 3 leave the
                // unit-price text at the row layout's default.
                case "1":
                    acMoneyUnitTv.setText("计费单价：" + extraDetailBean.getExtraUnitPrice() + "元/单");
                    break;
                case "2":
                    acMoneyUnitTv.setText("计费单价：" + extraDetailBean.getExtraUnitPrice() + "元/小时");
                    break;
                case "3":
                    acMoneyUnitTv.setText("计费单价：" + extraDetailBean.getExtraUnitPrice() + "元/天");
                    break;
            }

            layout.addView(ct);

        }


    }




    /**
     * Fills the type-1 screen purely by list position, not by any field naming the item. Price
     * items go 0 → mileage, 1 → start fare, 2 → time, and 3 → the extra-charge row. Bill items go
     * 0 → payable, 1 → coupon, 2 → balance, and 3 → third-party payment. Values are shown as sent,
     * with no yuan suffix appended.
     */
    private void fillDaijiaCost() {
        if (daijiaCostDetail == null) return;

        // A null or empty price list skips all price rows, leaving them, and the extra-charge row,
        // at their layout defaults.
        List<OrderDaijiaCostDetailBean.PriceItem> priceItems = daijiaCostDetail.getPricelist();
        if (priceItems != null && priceItems.size() > 0) {
            for (int i = 0; i < priceItems.size(); i++) {
                switch (i) {
                    case 0:
                        tdc_dj_mileage_money_tv.setText(priceItems.get(i).getCost());
                        tdc_dj_mileage_tv.setText(priceItems.get(i).getNumber());
                        tdc_dj_mileage_unit_tv.setText(priceItems.get(i).getUnitprice());
                        break;
                    case 1:
                        tdc_dj_start_fare_tv.setText(priceItems.get(i).getCost());
                        break;
                    case 2:
                        tdc_dj_time_money_tv.setText(priceItems.get(i).getCost());
                        tdc_dj_time_tv.setText(priceItems.get(i).getNumber());
                        tdc_dj_time_unit_tv.setText(priceItems.get(i).getUnitprice());
                        break;
                }
            }

            // The extra-charge row shows only when there are exactly four price items. With three,
            // or with five or more, it is hidden, and any items after index 3 are never shown.
            if (priceItems.size() == 4) {
                tdc_dj_ct_lt.setVisibility(View.VISIBLE);
                tdc_dj_ct_money_tv.setText(priceItems.get(3).getCost());
                tdc_dj_ct_tip_tv.setText(priceItems.get(3).getUnitprice());
            } else {
                tdc_dj_ct_lt.setVisibility(View.GONE);
            }
        }

        // The bill list is handled on its own, so a missing price list does not stop the payment
        // rows being filled.
        List<OrderDaijiaCostDetailBean.BillItem> billItems = daijiaCostDetail.getBilllist();


        // The loop only touches indexes 0 to 2; index 3 is handled below.
        if (billItems != null && billItems.size() > 0) {
            for (int i = 0; i < billItems.size(); i++) {
                switch (i) {
                    case 0:
                        tdc_should_pay_tv.setText(billItems.get(0).getTypevalue());
                        break;
                    case 1:
                        tdc_coupon_pay_tv.setText(billItems.get(1).getTypevalue());
                        break;
                    case 2:
                        tdc_balance_pay_tv.setText(billItems.get(2).getTypevalue());
                        break;
                }
            }

            // With exactly four bill items, the fourth fills the third-party row, and its type
            // text becomes the label. For example, three items hide that row and its divider. A
            // null or empty bill list leaves the whole payment block untouched.
            if (billItems.size() == 4) {
                tdc_third_pay_line.setVisibility(View.VISIBLE);
                tdc_third_pay_lt.setVisibility(View.VISIBLE);
                tdc_third_pay_tip_tv.setText(billItems.get(3).getType());
                tdc_third_pay_tv.setText(billItems.get(3).getTypevalue());
            } else {
                tdc_third_pay_line.setVisibility(View.GONE);
                tdc_third_pay_lt.setVisibility(View.GONE);
            }

        }

    }


    private void requestCostDetail() {
        // The loading indicator stays up until one of the two callbacks dismisses it.
        showLoadingProgress(false);
        String loginUrl = "https://api.trip-service.example/app/service.json";
        // The request posts two parameters: the command code for the cost detail of order type 1,
        // and the order id under the key ordernum.
        http = new OlaHttp.HttpBuilder()
                .url(loginUrl)
                .addPostParams("cmd", String.valueOf(Command.TRIP_ORDER_COST_DETAIL_FOR_DAIJIA_CODE))
                .addPostParams("ordernum", orderId)
                .build();
        http.execute(new CallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                dismissLoadingProgress();
                // Empty response data leaves every view unchanged. Otherwise Gson maps the whole
                // payload onto the bean before the views are filled.
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    daijiaCostDetail = gson.fromJson(data, OrderDaijiaCostDetailBean.class);
                    fillDaijiaCost();
                }
            }

            @Override
            public void onFailed(String msg, int statusCode) {
                dismissLoadingProgress();
                // Prefixing an empty string makes the toast text a String even when msg is null.
                showToast("" + msg);
            }
        });
    }


}
