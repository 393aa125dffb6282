/*
 * Shows a reserved car and its pickup countdown, and sends honk, light and unlock commands through
 * UseCarPresenter. An EventBus TextValue event sets the remaining seconds and starts countdownTask
 * on uiHandler, which then ticks once a second. The countdown stops, and the display returns to
 * 14:59, on a StopTimeHolder event, a successful unlock, a showTourFailure callback or a status
 * reply of 0 or 2. countdownStopped is the shared flag that stops StarTime from posting a second
 * tick chain. Presenter callbacks read pendingCommand to pick which find-car dialog to close, and
 * a CarDetailBean event refreshes the car panel from MainMapFragment.selectedCar.
 */
package com.ixtatix.trip.module.main.car;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.utils.DateUtil;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtatix.framework.handler.WeakHandler;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.CancelTimeBean;
import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.base.BaseFragment2;
import com.ixtatix.trip.module.main.presenter.UseCarPresenter;
import com.ixtatix.trip.module.main.view.UseCarView;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;
import com.ixtatix.trip.views.CommonDialog;
import com.ixtatix.trip.views.ElectricityView;

import org.greenrobot.eventbus.ThreadMode;

public class ReserveCarFragment extends BaseFragment2<UseCarPresenter> implements UseCarView {

    private LinearLayout reservingUnlockLayout; //预约开锁
    private TextView minuteText; // 取消订单计时
    private TextView secondText; // 取消订单计时
    private LinearLayout honkingFindCarLayout; // 鸣声寻车
    private LinearLayout lightFindCarLayout; // 灯光寻车

    // 车的信息显示
    private TextView carPlateNumberText; // 车牌号
    private TextView carModelText; // 车型
    private TextView seatNumberText; // 座位数
    private TextView carTypeText;
    private TextView carBrandText;
    private TextView carColorText;
    private TextView carPriceText;
    private ImageView carImageView; // 车图片
    private ElectricityView electricityView; //电量图
    private TextView carLifeText; // 续航


    private Button cancelButton; // 取消预约

    private PopupWindow unlockPopup;

    // 计时
    private long countdownSeconds = 15 * 60;// 倒计时
    /**
     * In this class the handler only schedules countdownTask with postDelayed and cancels it with
     * removeCallbacks.
     */
    private WeakHandler uiHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    break;
            }
            return true;
        }
    });
    // 鸣笛或闪灯-----1：开门,6:闪灯,7:鸣笛
    private String pendingCommand = "";
    /**
     * Starts true because nothing ticks before StarTime. Only StarTime sets it false, when it
     * posts countdownTask. Every stop path and the zero tick set it back to true.
     */
    private boolean countdownStopped = true;

    /**
     * Each tick shows countdownSeconds, reposts itself after 1000 ms while the value is above
     * zero, and then decrements. If StarTime sets 2, the ticks show 2, 1 and 0 about a second
     * apart. At 0 the tick stops the chain, asks for the tour schedule and resets the display, and
     * the value ends at -1, so a stray run does nothing.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds >= 0) {
                // The formatted time is split on the full-width colon. Piece 1 goes to the minute
                // view and piece 2 to the second view, and any piece 0 is ignored.
                String[] split = DateUtil.formatLongToTimeStr(countdownSeconds).split("：");
                Log.e("倒计时", "run: " + countdownSeconds);
                for (int i = 0; i < split.length; i++) {
                    if (i == 1) {
                        minuteText.setText(split[1]);
                    }
                    if (i == 2) {
                        String s = split[2];
                        // Pads a one-digit second to two digits, so "5" is shown as "05".
                        if (s.length() < 2) {
                            s = "0" + s;
                        }
                        secondText.setText(s);
                    }
                }

                if (countdownSeconds > 0) {
                    uiHandler.postDelayed(this, 1000);
                } else {
                    // Removing callbacks here clears any other pending post of this task before
                    // the flag is reset.
                    uiHandler.removeCallbacks(countdownTask);
                    countdownStopped = true;
                    // Once the time has run out, the presenter is asked for the tour schedule.
                    presenter.loadTourSchedule();
                    minuteText.setText("14");
                    secondText.setText("59");

                }

                // The decrement comes after the display, so the value shown on a tick is the one
                // before it is lowered.
                countdownSeconds--;
            }
        }
    };

    /**
     * Creates the fragment with an empty argument bundle, so it takes no start-up parameters.
     */
    public static ReserveCarFragment newInstance() {
        Bundle bundle = new Bundle();
        ReserveCarFragment fragment = new ReserveCarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reserve_car2;
    }

    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        // The fragment registers here for the @Subscribe methods below and unregisters in
        // onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // The presenter is created here, so every later presenter call relies on this having run.
        setPresenter(new UseCarPresenter(this, this));
        return true;
    }

    @Override
    protected boolean checkState(Bundle savedInstanceState) {

        carImageView = (ImageView) rootView.findViewById(R.id.car_img);
        electricityView = (ElectricityView) rootView.findViewById(R.id.electric_view);
        carLifeText = (TextView) rootView.findViewById(R.id.car_life);
        carPlateNumberText = (TextView) rootView.findViewById(R.id.car_plateNumber);
        carModelText = (TextView) rootView.findViewById(R.id.car_model);
        seatNumberText = (TextView) rootView.findViewById(R.id.car_seat_number);
        carTypeText = (TextView) rootView.findViewById(R.id.car_type);

        cancelButton = (Button) rootView.findViewById(R.id.cancel);
        honkingFindCarLayout = (LinearLayout) rootView.findViewById(R.id.honking_findCar);
        reservingUnlockLayout = (LinearLayout) rootView.findViewById(R.id.reserving_unlock);
        lightFindCarLayout = (LinearLayout) rootView.findViewById(R.id.light_findCar);

        minuteText = (TextView) rootView.findViewById(R.id.minute);
        secondText = (TextView) rootView.findViewById(R.id.second);

        return true;
    }

    @Override
    protected boolean checkRequirements(Bundle savedInstanceState) {
        // These fields are assigned in checkState, so they must be bound before listeners are
        // attached here.
        setClickListeners(
                reservingUnlockLayout,
                honkingFindCarLayout,
                lightFindCarLayout,
                cancelButton
        );
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // pendingCommand is set before the request goes out, so the result callbacks know which
        // dialog to close. The codes are 7 honk, 6 lights and 1 unlock. Unlock goes through
        // rentCar rather than controlVehicle.
        switch (v.getId()) {
            case R.id.cancel: {
                // Cancel first fetches the daily cancel count. The confirmation dialog only
                // appears when showCancelTime receives it.
                presenter.loadCancelCount();
                break;
            }
            case R.id.honking_findCar: {
                showSoundFindCar();
                pendingCommand = "7";
                // The latitude and longitude are turned into strings by concatenating them with
                // "".
                presenter.controlVehicle(MainMapFragment.currentTourCode, "7", "" + presenter.getCurrentLatLng().latitude, "" + presenter.getCurrentLatLng().longitude);
                break;
            }
            case R.id.light_findCar: {
                showLightFindCar();
                pendingCommand = "6";
                presenter.controlVehicle(MainMapFragment.currentTourCode, "6", "" + presenter.getCurrentLatLng().latitude, "" + presenter.getCurrentLatLng().longitude);
                break;
            }
            case R.id.reserving_unlock: {   //开锁
                pendingCommand = "1";
                presenter.rentCar(MainMapFragment.currentTourCode, presenter.getCurrentLatLng().latitude + "",
                        presenter.getCurrentLatLng().longitude + "");
                // The "unlocking" dialog opens after the request is sent. showCarRented or
                // showError closes it later.
                showCarControl("开锁中...");
                break;
            }
        }
    }

    /**
     * Reads everything from the static MainMapFragment.selectedCar, which must be set before this
     * runs. Brand, colour and price views are not filled here.
     */
    public void updateCarInfo() {
        // The plate background and battery bar colour depend on the NEV flag: one pair for
        // new-energy cars and another for all others.
        if (!MainMapFragment.selectedCar.isIsNEV()) {
            electricityView.setProgressColor(0xFF5078FF);
            carPlateNumberText.setBackgroundResource(R.color.colorMain);
        } else {
            carPlateNumberText.setBackgroundResource(R.color.car_num_new_energy_bg);
            electricityView.setProgressColor(0xFF2DC37A);
        }
        electricityView.setCurrentProgress(MainMapFragment.selectedCar.getElectricity());
        // Endurance is shown with the 公里 unit appended, so 120 appears as "120公里".
        carLifeText.setText(MainMapFragment.selectedCar.getEndurance() + "公里");
        carModelText.setText(MainMapFragment.selectedCar.getVehicleModel());
        carPlateNumberText.setText(MainMapFragment.selectedCar.getNumberPlate());
        Glide.with(getActivity()).load(MainMapFragment.selectedCar.getVehicleImage()).centerCrop().placeholder(R.drawable.placeholde).
                into(carImageView);
        // Property 0 is taken as the seat count and property 1 as the car type. If the list is
        // shorter, those views keep their previous text.
        if (MainMapFragment.selectedCar.getProperties().size() > 0) {
            seatNumberText.setText(MainMapFragment.selectedCar.getProperties().get(0));
        }
        if (MainMapFragment.selectedCar.getProperties().size() > 1) {
            carTypeText.setText(MainMapFragment.selectedCar.getProperties().get(1));
        }
    }

    /**
     * 开锁成功
     */
    @Override
    public void showCarRented(String duration, String deposit) {
        // Success closes the control dialog after 2000 with an unlocked icon. The countdown is
        // cleared because the reservation has become a rental.
        dismissCarControlDelay(2000, "门锁已开启", R.drawable.icon_control_unlock);
        uiHandler.removeCallbacks(countdownTask);
        minuteText.setText("14");
        secondText.setText("59");
        countdownStopped = true;
        RentCarResBean rentCarResBean = new RentCarResBean();
        // Posts a newly built RentCarResBean wrapper and the "using" text so other subscribers can
        // switch to the in-use state.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TripBeanHolders.RentCarWrapper(rentCarResBean));
        org.greenrobot.eventbus.EventBus.getDefault().post(new TripBeanHolders.SingleText("using"));
    }

    @Override
    public void showError(int code, String message, String action) {
        //开锁失败
        dismissCarControlDelay(10, "开锁失败\n请重试", R.drawable.icon_control_failed);
        showToast(message);
    }

    @Override
    public void showTourMessage(String message) {
        // Only pendingCommand values "7" and "6" get a dialog closed and a toast. After an unlock
        // ("1") or before any command (""), nothing happens here.
        if (pendingCommand.equals("7")) {
            dismissSoundFindCar();
            showToast("鸣笛成功");
        } else if (pendingCommand.equals("6")) {
            dismissLightFindCar();
            showToast("闪灯成功");
        }
    }

    @Override
    public void showTourError(int code, String message, String action) {
        if (pendingCommand.equals("7")) {
            dismissSoundFindCar();
        } else if (pendingCommand.equals("6")) {
            dismissLightFindCar();
        }
        // The error message is toasted whichever command was pending, even when no dialog matched.
        showToast(message);
    }

    @Override
    public void showCancelTime(CancelTimeBean cancelTimeBean) {
        // The daily cancel limit from the server goes into the message. Only the positive button
        // calls cancelTour; the negative one just closes the dialog.
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setMessageText("您是否确定取消当前预约？\n" +
                "每日您可取消" + cancelTimeBean.getTotalCancelCount() + "次订单\n")
                .setTitleText("取消预约")
                .setNegativeText("我再想想")
                .setPositiveText("确认取消")
                .setSingleButton(false)
                .setListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        presenter.cancelTour(MainMapFragment.currentTourCode);
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * 取消预约
     */
    @Override
    public void showTourFailure(String message) {
        // Asks subscribers to show the main map and stops the countdown, resetting the display to
        // 14:59.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TripBeanHolders.ShowMainMapHolder());
        uiHandler.removeCallbacks(countdownTask);
        countdownStopped = true;
        minuteText.setText("14");
        secondText.setText("59");
    }

    /**
     * 查询订单状态
     */
    @Override
    public void showTourStatus(int state) {
        // State 2 moves to the in-use flow like a successful unlock. State 0 returns to the main
        // map and posts an auto-cancel event. State 1 and any other value leave the countdown
        // running.
        switch (state) {
            case 2: {    //使用中的订单 2
                RentCarResBean rentCarResBean = new RentCarResBean();
                org.greenrobot.eventbus.EventBus.getDefault().post(new TripBeanHolders.RentCarWrapper(rentCarResBean));
                org.greenrobot.eventbus.EventBus.getDefault().post(new TripBeanHolders.SingleText("using"));
                uiHandler.removeCallbacks(countdownTask);
                minuteText.setText("14");
                secondText.setText("59");
                countdownStopped = true;
                break;
            }
            case 0: {
                org.greenrobot.eventbus.EventBus.getDefault().post(new TripBeanHolders.ShowMainMapHolder());
                org.greenrobot.eventbus.EventBus.getDefault().post(new TripBeanHolders.AutoCancelHolder());
                uiHandler.removeCallbacks(countdownTask);
                minuteText.setText("14");
                secondText.setText("59");
                countdownStopped = true;
                break;
            }
            case 1:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in checkData so the bus drops its reference to this fragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void StarTime(TripBeanHolders.TextValue textValue) {
        // The event text must be a whole number of seconds; Long.parseLong throws
        // NumberFormatException for anything else.
        countdownSeconds = Long.parseLong(textValue.getText());
        // A later event while ticking only replaces the remaining seconds. The running chain picks
        // up the new value, and no second chain is posted.
        if (countdownStopped) {
            uiHandler.postDelayed(countdownTask, 1000);
            countdownStopped = false;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void StopTime(TripBeanHolders.StopTimeHolder textValue) {
        // Clears the pending tick and restores the idle 14:59 display; the remaining seconds are
        // left as they were.
        uiHandler.removeCallbacks(countdownTask);
        countdownStopped = true;
        minuteText.setText("14");
        secondText.setText("59");
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void CarDetail(CarDetailBean carDetailBean) {
        //刷新车辆信息
        updateCarInfo();
    }
}
