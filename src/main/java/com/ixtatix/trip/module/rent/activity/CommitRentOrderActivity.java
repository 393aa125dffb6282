/*
 * Booking screen for a rental: the user picks a pickup time and a return time in two date-time
 * picker dialogs, each pick is stored in startTime or endTime, shown as date and weekday text, and
 * both values are sent to the presenter to price the rental. The presenter answers through the
 * view callbacks: showPriceInfo fills the day count and amount, showOrderInfo fills station and
 * vehicle details, and navigateToSettlement hands the chosen times on once an order is committed.
 * The commit button only reaches the presenter after the login, contract-agreement and time checks
 * in onClick pass. initParams creates the presenter that every click handler and picker callback
 * relies on.
 */
package com.ixtatix.trip.module.rent.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.utils.CommonUtil;
import android.support.utils.DateUtil;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.data.Type;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.rent.RentOrderInfoBean;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.rent.presenter.CommitRentOrderPresenter;
import com.ixtatix.trip.module.rent.view.CommitRentOrderView;
import com.ixtatix.webview.WebViewX5Activity;

import java.util.Calendar;

/**
 * 预约
 */

public class CommitRentOrderActivity extends BaseActivity<CommitRentOrderPresenter> implements
        CommitRentOrderView {

    /**
     * Intent extra key. start() writes it and initParams reads it back, falling back to false when
     * the extra is absent.
     */
    public static final String EXTRA_IS_FIRST_IN = "isFirstIn";
    private boolean isFirstIn;

    private ImageView backIcon;
    private ImageView customerIcon;
    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    private TextView startDateText;
    private TextView startTimeText;
    private TextView endDateText;
    private TextView endTimeText;
    private TextView daysText;
    private TextView moneyText;
    private ImageView carIcon;
    private TextView carNameText;
    private TextView carSeatText;
    private TextView carEnduranceText;
    private TextView carGearText;
    private TextView carPowerText;
    private TextView carAddressText;
    private TextView getCarTimeText;
    private TextView phoneText;
    private ImageView naviIcon;
    private ImageView titleIcon;
    private TextView contractText;
    private Button commitButton;
    private CheckBox agreeCheckBox;
    private TextView startHintText;
    private TextView endHintText;
    private TextView dayText;

    /**
     * Epoch milliseconds from the pickers; 0 means "not picked yet", which both the picker's
     * initial position and the commit check rely on.
     */
    private long startTime;
    private long endTime;

    /**
     * Opens this screen with the first-in flag as an intent extra; the caller stays on the back
     * stack.
     */
    public static void start(Activity activity, boolean isFirstIn) {
        Intent intent = new Intent(activity, CommitRentOrderActivity.class);
        intent.putExtra(EXTRA_IS_FIRST_IN, isFirstIn);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_rent_order;
    }

    @Override
    protected boolean initParams() {
        Intent intent = getIntent();
        if (null != intent) {
            isFirstIn = intent.getBooleanExtra(EXTRA_IS_FIRST_IN, false);
        }
        // Built here so that presenter is set before any click or picker callback can use it.
        setPresenter(new CommitRentOrderPresenter(this, this, this));
        return true;
    }

    @Override
    protected boolean initView() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        customerIcon = (ImageView) findViewById(R.id.iv_custome);
        startTimeLayout = (LinearLayout) findViewById(R.id.ll_time_start);
        endTimeLayout = (LinearLayout) findViewById(R.id.ll_time_end);
        startDateText = (TextView) findViewById(R.id.tv_start_data);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        endDateText = (TextView) findViewById(R.id.tv_end_data);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        daysText = (TextView) findViewById(R.id.tv_days);
        moneyText = (TextView) findViewById(R.id.tv_money);
        carIcon = (ImageView) findViewById(R.id.iv_car);
        carNameText = (TextView) findViewById(R.id.tv_car_name);
        carSeatText = (TextView) findViewById(R.id.tv_car_seat);
        carEnduranceText = (TextView) findViewById(R.id.tv_car_endurance);
        carGearText = (TextView) findViewById(R.id.tv_car_gear);
        carPowerText = (TextView) findViewById(R.id.tv_car_power);
        carAddressText = (TextView) findViewById(R.id.tv_car_address_detail);
        getCarTimeText = (TextView) findViewById(R.id.tv_get_car_time);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        naviIcon = (ImageView) findViewById(R.id.iv_navi);
        titleIcon = (ImageView) findViewById(R.id.iv_title);
        contractText = (TextView) findViewById(R.id.tv_he_tong);
        commitButton = (Button) findViewById(R.id.btn_commit);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox);
        startHintText = (TextView) findViewById(R.id.tv_time1);
        endHintText = (TextView) findViewById(R.id.tv_time2);
        dayText = (TextView) findViewById(R.id.tv_day);
        return true;
    }

    @Override
    protected boolean initListener() {
        // Only these eight views are routed to onClick; the agreement checkbox is not listened to
        // and is read only when the commit button is pressed.
        setOnClickListeners(backIcon, customerIcon, startTimeLayout, endTimeLayout, phoneText,
                naviIcon, contractText, commitButton);
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_custome:
                presenter.contactCustomerService();
                break;
            case R.id.ll_time_start:
                // Pickup picker: the range runs from the moment the dialog opens to maxDuration
                // later, and the wheels start on the earlier pick if it is still in the future,
                // otherwise on now (so a 0 or expired startTime opens at the current time).
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog picker, long time) {
                                // Once a time is chosen the hint is hidden and the date and
                                // weekday/time texts are shown in its place.
                                startHintText.setVisibility(View.GONE);
                                startTime = time;
                                Calendar calendar = DateUtil.changeLongTimeToCalendar(time);
                                // Calendar months are zero-based and the int addition happens
                                // before string concatenation, so March (2) becomes 2 + 1 = 3 and
                                // the text reads "3月".
                                startDateText.setText(calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
                                startTimeText.setText("周" + DateUtil.changeNumToBig(calendar.get(Calendar.DAY_OF_WEEK)) + DateUtil.getHourAndMinute(time));
                                startDateText.setVisibility(View.VISIBLE);
                                startTimeText.setVisibility(View.VISIBLE);
                                // Called after every pick with both current values, so when only
                                // one side has been chosen the other argument is still 0.
                                presenter.calculatePrice(startTime, endTime);
                            }
                        })
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("请选择取车时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setDayText("日")
                        .setHourText("时")
                        .setMinuteText("分")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis())
                        .setMaxMillseconds(System.currentTimeMillis() + maxDuration)
                        .setCurrentMillseconds(startTime > System.currentTimeMillis() ?
                                startTime : System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                        .setType(Type.ALL)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build()
                        .show(getSupportFragmentManager(), "start");
                break;
            case R.id.ll_time_end:
                // Return picker: same range and start rules as the pickup picker, but it writes
                // endTime and the end texts and is shown under the tag "end".
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog picker, long time) {
                                endHintText.setVisibility(View.GONE);
                                endTime = time;
                                Calendar calendar = DateUtil.changeLongTimeToCalendar(time);
                                endDateText.setText(calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
                                endTimeText.setText("周" + DateUtil.changeNumToBig(calendar.get(Calendar.DAY_OF_WEEK)) + DateUtil.getHourAndMinute(time));
                                endDateText.setVisibility(View.VISIBLE);
                                endTimeText.setVisibility(View.VISIBLE);
                                // The price is recomputed from the latest pair each time either
                                // end changes.
                                presenter.calculatePrice(startTime, endTime);
                            }
                        })
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("请选择取车时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setDayText("日")
                        .setHourText("时")
                        .setMinuteText("分")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis())
                        .setMaxMillseconds(System.currentTimeMillis() + maxDuration)
                        .setCurrentMillseconds(endTime > System.currentTimeMillis() ?
                                endTime : System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                        .setType(Type.ALL)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build()
                        .show(getSupportFragmentManager(), "end");
                break;
            case R.id.tv_phone:
                presenter.callStore();
                break;
            case R.id.iv_navi:
                presenter.navigateToStation();
                break;
            case R.id.tv_he_tong:
                WebViewX5Activity.start(CommitRentOrderActivity.this,
                    "http://h5.rental.example/shortrent/contract.html", true);
                break;
            case R.id.btn_commit:
                // Checks run in order (login, contract agreement, both times chosen); the first
                // failure breaks out, so later checks and the commit are skipped, and a logged-out
                // user is sent to login without any toast.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    CommonUtil.skipLoginActivity();
                    break;
                }
                if (!agreeCheckBox.isChecked()) {
                    showToast("请先阅读并同意《汽车租赁合同》");
                    break;
                }
                // A zero field means that picker's callback never fired; this does not compare the
                // two times with each other.
                if (startTime == 0 || endTime == 0) {
                    showToast("请选择取还车时间");
                    break;
                }
                // Settlement is not opened here; it follows when the presenter calls
                // navigateToSettlement.
                presenter.commitOrder(startTime, endTime);
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * 10 × 365 × 24 × 60 × 60 × 1000 = 315,360,000,000 ms, which exceeds the int range, so each
     * factor carries the long suffix; leap days are not counted.
     */
    long maxDuration = 10l * 365l * 24l * 60l * 60l * 1000l;//定义最大可选的时间，目前定为10年

    /**
     * Displays the presenter's day count and amount as given, prefixing the amount with ¥; the day
     * label becomes visible only once a price has arrived.
     */
    @Override
    public void showPriceInfo(String days, String money) {
        daysText.setText(days);
        moneyText.setText("¥" + money);
        dayText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderInfo(RentOrderInfoBean bean) {
        // Both bean.stationInfo and bean.vehicleModelInfo are dereferenced without a check, so the
        // presenter must supply both.
        Glide.with(this)
                .load(bean.stationInfo.headPath)
                .into(titleIcon);
        Glide.with(this)
                .load(bean.vehicleModelInfo.modelPath)
                .into(carIcon);
        carNameText.setText(bean.vehicleModelInfo.modelName);
        carSeatText.setText(bean.vehicleModelInfo.seat);
        carEnduranceText.setText(bean.vehicleModelInfo.endurance);
        carGearText.setText(bean.vehicleModelInfo.gear);
        carPowerText.setText(bean.vehicleModelInfo.electricity);
        carAddressText.setText(bean.stationInfo.address);
        // The station's opening hours are prefixed with the "营业时间:" label.
        getCarTimeText.setText("营业时间:" + bean.stationInfo.serveTime);
        phoneText.setText(bean.stationInfo.mobile);
    }

    @Override
    public void navigateToSettlement(RentOrderInfoBean bean) {
        // Passes this activity's current pick fields rather than any times from the bean, plus the
        // bean's station.
        RentSettlementActivity.start(this, startTime, endTime, bean.stationInfo);
    }
}
