/*
 * Shows a reserved car and lets the user either sound it or start renting it. showCarInfo stores
 * the reservation and fills the bound views. Both buttons go through onViewClicked, which needs a
 * current location and a stored reservation before it calls the seek or rent request created in
 * onViewCreated. Results come back through the two callbacks. A successful rent is posted on
 * EventBus as a RentSuccessEvent. Failures go to handleError, which also posts
 * ReservationInvalidEvent for two specific messages. A rent failure with code 2000 opens a dialog
 * instead.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.network.CcCallBack;
import android.support.network.https.OperateSeekCarHttp;
import android.support.network.https.RentCarHttp;
import android.support.network.https.ReserveTimesHttp;
import android.support.utils.ResUtil;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.R;
import com.ixtatix.trip.location.LocationHelper;
import com.ixtatix.trip.helper.event.TripEvents;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.NewCheckIllegalActivity;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;
import com.ixtatix.trip.views.ElectricityView;
import com.ixtatix.trip.views.CommonDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约
 */
public class CarReserveFragment extends BaseFragment {

    @BindView(R.id.reserve_whistle)
    LinearLayout mReserveWhistle;
    @BindView(R.id.reserve_open_car)
    LinearLayout mReserveOpenCar;

    @BindView(R.id.iv_car_electric)
    ImageView mIvCarElectric;
    @BindView(R.id.pb_electric_progress)
    ProgressBar mPbElectricProgress;
    @BindView(R.id.car_platenumber)
    TextView mCarPlatenumber;
    @BindView(R.id.car_seat_number)
    TextView mCarSeatNumber;
    @BindView(R.id.car_type)
    TextView mCarType;
    @BindView(R.id.car_info_layout_2)
    LinearLayout mCarInfoLayout2;
    @BindView(R.id.car_address)
    TextView mCarAddress;
    @BindView(R.id.car_logo)
    ImageView mCarLogo;
    @BindView(R.id.maintain_km)
    TextView mMaintainKm;
    @BindView(R.id.price_text)
    TextView price_text;//租用费用文字

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are null outside
     * that window.
     */
    Unbinder binder;
    private OperateSeekCarHttp seekCarHttp;
    private RentCarHttp rentCarHttp;
    private LatLng location;
    /**
     * Holds the reservation last passed to showCarInfo. It is null until then, and both buttons
     * ignore taps while it is null.
     */
    private ReserveResBean carInfo;
    private ReserveTimesHttp reserveTimesHttp;
    @BindView(R.id.electric_layout)
    LinearLayout mElectricLayout;

    @BindView(R.id.myProgress)
    ElectricityView myProgress;

    /**
     * Handles the whistle request sent from onViewClicked; a success only closes the loading
     * indicator with the server message.
     */
    CcCallBack<String> seekCarCallBack = new CcCallBack<String>() {
        @Override
        public void onSuccess(String result, String msg) {
            dismissRightLoading(msg);
        }

        @Override
        public void onFailure(String error, int code) {
            CarReserveFragment.this.handleError(error);
        }
    };

    public static CarReserveFragment newInstance() {
        Bundle args = new Bundle();
        CarReserveFragment fragment = new CarReserveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reserve_car, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Handles the rent request. Code 2000 gets its own dialog instead of handleError, so the
     * reservation-invalid check is skipped for it.
     */
    private CcCallBack<RentCarResBean> rentCarCallBack = new CcCallBack<RentCarResBean>() {
        @Override
        public void onSuccess(RentCarResBean resumeRent, String msg) {
            dismissRightLoading("租车成功");
            EventBus.getDefault().post(new TripEvents.RentSuccessEvent(resumeRent));
        }


        @Override
        public void onFailure(String error, int code) {
            if (code == 2000) {
                dismissLoading();
                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setMessageText(error).setTitleText("").setNegativeText("取消").setPositiveText("查看详情").setIconResId(R.mipmap.ic_icon).setListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        CarReserveFragment.this.startActivity(new Intent(getActivity(), NewCheckIllegalActivity.class));
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                }).show();
                // Sizes the dialog after show() to 90% of the display width, and the int cast
                // truncates: a 1080-pixel display gives 972.
                Display d = getActivity().getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = (int) (d.getWidth() * 0.9); //宽度为屏幕的90%
                dialog.getWindow().setAttributes(lp);

            } else {
                CarReserveFragment.this.handleError(error);
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both request objects are created with their callbacks here, before any button can be
        // tapped, and later taps reuse them.
        rentCarHttp = new RentCarHttp();
        rentCarHttp.execute(rentCarCallBack);
        seekCarHttp = new OperateSeekCarHttp();
        seekCarHttp.execute(seekCarCallBack);
    }

    /**
     * Must run while the views are bound. The seat number, car type and logo views are left
     * unchanged. Electricity feeds the progress bar directly and the ElectricityView after integer
     * division by ten, so 85 gives 8.
     */
    public void showCarInfo(ReserveResBean carInfo) {
        this.carInfo = carInfo;
        mCarPlatenumber.setText(this.carInfo.getNumberPlate());//车牌号
        mPbElectricProgress.setProgress(carInfo.getElectricity());
        mCarAddress.setVisibility(View.VISIBLE);
        mCarAddress.setText(carInfo.getAddress());
        mMaintainKm.setText(carInfo.getEndurance() + "km");//维保距离
        price_text.setVisibility(View.VISIBLE);
        // The price line joins the per-minute and per-kilometre prices; for example 0.5 and 1.2
        // give 0.5元/分钟+1.2元/公里（折后).
        price_text.setText(carInfo.getStepPrice() + "元/分钟+" + carInfo.getStepPriceKm() + "元/公里（折后)");
        myProgress.setCurrentProgress(carInfo.getElectricity() / 10);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @OnClick({R.id.reserve_open_car,
            R.id.reserve_whistle})
    public void onViewClicked(View view) {
        // Repeated fast taps are dropped before any location work.
        if (ResUtil.isFastDoubleClick()) {
            return;
        }
        location = LocationHelper.getInstance().getLatLng();
        // Without a location fix, this triggers a location request and ends the tap; the user has
        // to tap again once a location exists.
        if (location == null) {
            LocationHelper.getInstance().requestLocation();
            return;
        }
        // Each case shows loading only when a request is actually sent, so a tap with no
        // reservation leaves no spinner open.
        switch (view.getId()) {
            case R.id.reserve_whistle:
                if (carInfo != null) {
                    showLoading();
                    location = LocationHelper.getInstance().getLatLng();
                    // seekCar takes the vin before the schedule id, while rentCar takes the
                    // schedule id first.
                    seekCarHttp.seekCar(carInfo.getVin(), carInfo.getScheduleId(), "", location.latitude, location.longitude);
                }
                break;
            case R.id.reserve_open_car:
                if (carInfo != null) {
                    showLoading();
                    location = LocationHelper.getInstance().getLatLng();
                    rentCarHttp.rentCar(carInfo.getScheduleId(), carInfo.getVin(), location.latitude, location.longitude);
                }
                break;
        }
    }

    /**
     * Matches the exact message text. For either of the two listed messages, a
     * ReservationInvalidEvent is posted before the error is shown; any other message is only
     * shown.
     */
    private void handleError(String error) {
        if ("预约单已失效".equals(error) || "不是当前租赁单，不允许还车".equals(error)) {
            EventBus.getDefault().post(new TripEvents.ReservationInvalidEvent());
            dismissErrorLoading(error);
        } else {
            dismissErrorLoading(error);
        }
    }
}
