/*
 * Shows the details of a booked rental order: start() passes the order number, initParams reads
 * it, and loadData asks the presenter for that order unless the number is empty. The presenter
 * answers through showOrderDetail, which fills vehicle, time, station and charge texts, and
 * through showMessage, showLoading and hideLoading. A WebView loads a fixed order-detail page with
 * JavaScript on and caching off, and is destroyed with the activity. Two tappable charge labels
 * open one-button info dialogs widened to 90% of the display.
 */
package com.ixtatix.trip.module.rent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.utils.CommonUtil;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.rent.RentOrderDetailBean;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.rent.presenter.RentDetailPresenter;
import com.ixtatix.trip.module.rent.view.RentDetailView;
import com.ixtatix.trip.views.CommonDialog;

public class RentDetailActivity extends BaseActivity<RentDetailPresenter>
        implements RentDetailView {

    private ImageView backIcon;
    private TextView titleText;
    private ImageView actionIcon;
    private ImageView carIcon;
    private TextView carNameText;
    private TextView carGearText;
    private TextView carPowerText;
    private TextView carSeatText;
    private TextView carEnduranceText;
    private TextView getCarDateText;
    private TextView getCarTimeText;
    private TextView continueText;
    private TextView returnDateText;
    private TextView returnTimeText;
    private TextView getCarAddressText;
    private ImageView naviIcon;
    private TextView businessTimeText;
    private TextView storeTelText;
    private TextView getCarPersonText;
    private TextView depositText;
    private TextView rentTotalText;
    private TextView rentTotalDetailText;
    private TextView rentText;
    private TextView rentTotalRentText;
    private TextView extraDetailText;
    private TextView extraText;

    private WebView webView;

    /**
     * Key of the order to load; it is null if the intent carried no "orderNum".
     */
    private String orderNumber;

    /**
     * The key "orderNum" must match the one read back in initParams.
     */
    public static void start(Context context, String orderNum) {
        Intent intent = new Intent(context, RentDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rent_detail;
    }

    @Override
    protected boolean initParams() {
        Bundle bundle = getIntent().getExtras();
        // getString yields null when the key is missing, which loadData then reports as an empty
        // order number.
        orderNumber = bundle.getString("orderNum");
        presenter = new RentDetailPresenter(this, this);
        return true;
    }

    @Override
    protected boolean initView() {
        backIcon = (ImageView) findViewById(R.id.title_bar_rent_back);
        titleText = (TextView) findViewById(R.id.title_bar_rent_title);
        titleText.setText("车辆预定成功");
        actionIcon = (ImageView) findViewById(R.id.title_bar_rent_action);
        carIcon = (ImageView) findViewById(R.id.activity_rent_detail_car_icon);
        carNameText = (TextView) findViewById(R.id.activity_rent_detail_car_name);
        carGearText = (TextView) findViewById(R.id.activity_rent_detail_car_gear);
        carPowerText = (TextView) findViewById(R.id.activity_rent_detail_car_power);
        carSeatText = (TextView) findViewById(R.id.activity_rent_detail_car_seat);
        carEnduranceText = (TextView) findViewById(R.id.activity_rent_detail_car_endurance);
        getCarDateText = (TextView) findViewById(R.id.activity_rent_detail_get_car_date);
        getCarTimeText = (TextView) findViewById(R.id.activity_rent_detail_get_car_time);
        continueText = (TextView) findViewById(R.id.activity_rent_detail_continue);
        returnDateText = (TextView) findViewById(R.id.activity_rent_detail_return_car_date);
        returnTimeText = (TextView) findViewById(R.id.activity_rent_detail_return_car_time);
        getCarAddressText = (TextView) findViewById(R.id.activity_rent_detail_get_car_address_detail);
        naviIcon = (ImageView) findViewById(R.id.activity_rent_detail_navi);
        businessTimeText = (TextView) findViewById(R.id.activity_rent_detail_business_time);
        storeTelText = (TextView) findViewById(R.id.activity_rent_detail_store_tel_detial);
        getCarPersonText = (TextView) findViewById(R.id.activity_rent_detail_get_car_person_detial);
        depositText = (TextView) findViewById(R.id.activity_rent_detail_deposit_detial);
        rentTotalText = (TextView) findViewById(R.id.activity_rent_detail_rent_total_detial);
        rentText = (TextView) findViewById(R.id.activity_rent_detail_rent);
        rentTotalRentText = (TextView) findViewById(R.id.activity_rent_detail_rent_total_rent);
        rentTotalDetailText = (TextView) findViewById(R.id.activity_rent_detail_rent_total_rent_detail);
        extraText = (TextView) findViewById(R.id.activity_rent_detail_rent_total_extra);
        extraDetailText = (TextView) findViewById(R.id.activity_rent_detail_rent_total_extra_detail);

        webView = (WebView) findViewById(R.id.activity_rent_detail_web);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled and every load bypasses the cache, so the fixed page is fetched
        // fresh each time the screen opens.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl("http://h5.rental.example/shortrent/orderdetail.html");

        return true;
    }

    @Override
    protected boolean initListener() {
        // Only these six views reach onClick; any other id falls to the default branch and does
        // nothing.
        setOnClickListeners(backIcon, actionIcon, naviIcon, storeTelText, extraText, rentTotalRentText);
        return true;
    }

    @Override
    protected void loadData() {
        // TextUtils.isEmpty is true for both null and "", so either case shows a toast and skips
        // the request.
        if (TextUtils.isEmpty(orderNumber)) {
            showToast("订单号不能为空");
            return;
        }
        presenter.loadOrderDetail(orderNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_rent_back:
                finish();
                break;
            case R.id.title_bar_rent_action:
                presenter.handleTitleAction();
                break;
            // The base-rent label opens the base-pay dialog, while the extra-charge label opens
            // the add-on dialog.
            case R.id.activity_rent_detail_rent_total_rent:
                showSafeDialog();
                break;
            case R.id.activity_rent_detail_rent_total_extra:
                showInsuranceDialog();
                break;
            case R.id.activity_rent_detail_store_tel_detial:
                presenter.callStore();
                break;
            case R.id.activity_rent_detail_navi:
                presenter.navigateToStation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released after the base class's teardown.
        webView.destroy();
    }

    @Override
    public void showOrderDetail(RentOrderDetailBean bean) {
        // Vehicle, station and charge sections are each filled only when their object is present;
        // a missing section leaves those views with their layout text.
        if (bean.vehicleModel != null) {
            carNameText.setText(bean.vehicleModel.modelName);
            carGearText.setText(bean.vehicleModel.gear);
            carPowerText.setText(bean.vehicleModel.electricity);
            carSeatText.setText(bean.vehicleModel.seat);
            carEnduranceText.setText(bean.vehicleModel.endurance);

            Glide.with(this)
                    .load(bean.vehicleModel.modelPath)
                    .placeholder(R.drawable.icon_c30)
                    .into(carIcon);
        }

        getCarDateText.setText(bean.pickingDate);
        getCarTimeText.setText(bean.pickingDate1);
        // The rental length is shown as a number followed by 天, for example 3 gives "3天".
        continueText.setText(bean.rentalDays + "天");
        returnDateText.setText(bean.returnDate);
        returnTimeText.setText(bean.returnDate1);
        if (bean.stationInfo != null) {
            getCarAddressText.setText(bean.stationInfo.address);
            businessTimeText.setText("营业时间:" + bean.stationInfo.serveTime);
            storeTelText.setText(bean.stationInfo.mobile);
        }
        if (bean.chargingJson != null) {
            // Shows the member name, a space, then the member number passed through
            // CommonUtil.hideCardNo.
            getCarPersonText.setText(bean.chargingJson.memberName + " " +
                    CommonUtil.hideCardNo(bean.chargingJson.memberNum));
            depositText.setText("￥" + bean.chargingJson.mustDepositMoney);
            rentTotalText.setText("已付￥" + bean.chargingJson.payMoney);
            rentText.setText("租金￥" + bean.chargingJson.rentalMoney);
            rentTotalDetailText.setText("￥" + bean.chargingJson.basicMoney);
            // An empty add-on amount (null or "") hides both the add-on label and its amount, so
            // that label can no longer be tapped.
            if (TextUtils.isEmpty(bean.chargingJson.attachSumMoney)) {
                extraDetailText.setVisibility(View.GONE);
                extraText.setVisibility(View.GONE);
            } else {
                extraDetailText.setText("￥" + bean.chargingJson.attachSumMoney);
            }
        }

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public RentDetailActivity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    private void showInsuranceDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        // With cancel disabled, the dialog closes only through its listener, and both callbacks
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setTitleText(getString(R.string.rent_plus_pay))
                .setMessageText("30元/日，购买后无需承担保险理赔范围内的损失，" +
                        " 易损件除外。")
                .setPositiveText("知道了").setSingleButton(true).setListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        }).show();
        // The width is changed after show(); the cast truncates, so a 1080-pixel-wide display
        // gives a 972-pixel dialog.
        Display display1 = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams1 = dialog.getWindow().getAttributes();
        layoutParams1.width = (int) (display1.getWidth() * 0.9);
        dialog.getWindow().setAttributes(layoutParams1);
    }

    private void showSafeDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        // Same non-cancelable, single-button setup and 90% width as the add-on dialog, but with
        // the base-pay title and text.
        dialog.setCancelable(false);
        dialog.setTitleText(getString(R.string.rent_base_pay)).setMessageText
                ("20元/日，可享受定损金额1000元以内的事故免赔权益。")
                .setPositiveText("知道了").setSingleButton(true).setListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        }).show();
        Display display1 = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams1 = dialog.getWindow().getAttributes();
        layoutParams1.width = (int) (display1.getWidth() * 0.9);
        dialog.getWindow().setAttributes(layoutParams1);
    }

}
