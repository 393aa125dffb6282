/*
 * Shows the rented car's plate, battery, range, address and price, plus a running trip cost card,
 * and turns the whistle, lock and unlock buttons into network requests. Outside code calls
 * showCarInfo to store the car and fill the views, while EventBus delivers CurrentCostResBean
 * events on the main thread to update time, mileage and fee. Every button goes through
 * onViewClicked, which needs a location fix before it sends a seek-car request through seekCarHttp
 * or a door request through doorHttp. Results end in the inherited loading helpers, a car-status
 * popup, or a posted event, such as ReservationInvalidEvent or BlueToothStateEvent. A successful
 * lock also saves Bluetooth operator type 1 before it posts BlueToothStateEvent.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.config.ShareUtils;
import android.support.network.CcCallBack;
import android.support.network.beans.OpenDoorBean;
import android.support.network.https.OperateDoorHttp;
import android.support.network.https.OperateSeekCarHttp;
import android.support.utils.NetWorkUtils;
import android.support.utils.ToastUtil;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.R;
import com.ixtatix.trip.location.LocationHelper;
import com.ixtatix.trip.blueTooth.CharacteristicSender;
import com.ixtatix.trip.helper.event.TripEvents;
import com.ixtatix.trip.helper.dialogs.OlaCommenDialog;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;
import com.ixtatix.trip.module.trip.service.resonse.FinishCarFailBean;
import com.ixtatix.trip.module.trip.service.resonse.CurrentCostResBean;
import com.ixtatix.trip.views.ElectricityView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the rented car's details, the running trip cost and the whistle, lock and unlock buttons.
 * Every button and every cost update is ignored until showCarInfo has stored a RentCarResBean.
 */
public class CarRentFragment extends BaseFragment {

    @BindView(R.id.show_time_tv)
    TextView mShowTimeTv;
    @BindView(R.id.show_mileage_tv)
    TextView mShowMileageTv;
    @BindView(R.id.show_money_tv)
    TextView mShowMoneyTv;
    @BindView(R.id.rent_info_layout)
    CardView mRentInfoLayout;
    @BindView(R.id.iv_car_electric)
    ImageView mIvCarElectric;
    @BindView(R.id.pb_electric_progress)
    ProgressBar mPbElectricProgress;
    @BindView(R.id.electric_layout)
    LinearLayout mElectricLayout;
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
    @BindView(R.id.rent_whistle)
    LinearLayout mRentWhistle;
    @BindView(R.id.rent_lock_car)
    LinearLayout mRentLockCar;
    @BindView(R.id.rent_unlock_car)
    LinearLayout mRentUnlockCar;
    @BindView(R.id.maintain_km)
    TextView mMaintainKm;
    @BindView(R.id.myProgress)
    ElectricityView myProgress;
    @BindView(R.id.price_text)
    TextView price_text;

    /**
     * Host activity seen through the CharacteristicSender interface; it is set in onAttach and is
     * null again after onDetach.
     */
    private CharacteristicSender blueToothHost;

    /**
     * Set in onCreateView and released in onDestroyView, so it is only valid while the view
     * exists.
     */
    Unbinder unbinder;

    /**
     * Created in onViewCreated with seekCarCallBack attached, so every whistle click reuses that
     * same callback.
     */
    private OperateSeekCarHttp seekCarHttp;

    /**
     * One instance shared by lock and unlock; each click sets the operation with operateDoor and
     * then calls execute with a new callback for that click.
     */
    private OperateDoorHttp doorHttp;

    /**
     * 当前登陆车辆的信息
     */
    private RentCarResBean carInfo;

    /**
     * Last location fix, read again on every click; its latitude and longitude are sent with each
     * request.
     */
    private LatLng location;

    /**
     * Arguments bundle is empty; all car data arrives later through showCarInfo.
     */
    public static CarRentFragment newInstance() {
        Bundle args = new Bundle();
        CarRentFragment fragment = new CarRentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CharacteristicSender, or this cast throws ClassCastException.
        // The reference is cleared again in onDetach.
        blueToothHost=(CharacteristicSender)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        blueToothHost=null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so the pair spans the fragment's whole life, not
        // just the life of its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_car_rent, container, false);
        // Fills every @BindView field and wires the three buttons to onViewClicked; the returned
        // Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the cost subscriber checks
        // mRentInfoLayout before it touches any view.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The seek-car callback is attached here, once per view, so it is in place before the
        // first whistle click can call seekCar.
        seekCarHttp = new OperateSeekCarHttp();
        seekCarHttp.execute(seekCarCallBack);
        doorHttp = new OperateDoorHttp();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Writes straight into bound views, so it must only be called between onCreateView and
     * onDestroyView; storing info is what lets the buttons and cost updates act. The electricity
     * value passes through setProgress(int), so the division by 10 is integer division: 85 gives 8
     * on myProgress. The price line joins both step prices, e.g. 0.5 and 1.2 give
     * "0.5元/分钟+1.2元/公里（折后)".
     */
    public void showCarInfo(RentCarResBean info) {
        carInfo = info;
        mCarPlatenumber.setText(info.getNumberPlate());
        mCarPlatenumber.setText(info.getNumberPlate());
        mPbElectricProgress.setProgress(info.getElectricity());
        mCarAddress.setVisibility(View.GONE);
        mCarAddress.setText(info.getAddress());
        mMaintainKm.setText(info.getEndurance() + "km");
        myProgress.setCurrentProgress(info.getElectricity() / 10);
        price_text.setVisibility(View.VISIBLE);
        price_text.setText(info.getStepPrice() + "元/分钟+" + info.getStepPriceKm() + "元/公里（折后)");
        mCarAddress.setVisibility(View.VISIBLE);
        mCarAddress.setText(info.getAddress());
    }

    @OnClick({R.id.rent_whistle, R.id.rent_lock_car, R.id.rent_unlock_car})
    public void onViewClicked(View view) {
        // Without a fix the click is dropped after a new location request starts, so the user has
        // to tap again once a fix exists.
        location = LocationHelper.getInstance().getLatLng();
        if (location == null) {
            //重新获取定位
            LocationHelper.getInstance().startLocation();
            return;
        }
        switch (view.getId()) {
            case R.id.rent_whistle:
                // Whistle with no stored car does nothing; the answer comes back through
                // seekCarCallBack, which was attached in onViewCreated.
                if (carInfo != null) {
                    showLoading();
                    seekCarHttp.seekCar(carInfo.getVin(), "", carInfo.getRentNum(), location.latitude, location.longitude);
                }
                break;
            case R.id.rent_lock_car:
                // A result of -1 from getNetWork means no network; only a toast is shown and no
                // request is sent.
                if (NetWorkUtils.getNetWork(getContext()) == -1) {
                    ToastUtil.getInstance().showToast("当前无网络");
                } else if (carInfo != null) {
                    showLoading();
                    location = LocationHelper.getInstance().getLatLng();
                    // Operation value 1 is sent for the lock button, while the unlock branch sends
                    // 0.
                    doorHttp.operateDoor(carInfo.getRentNum(), 1, location.latitude, location.longitude);
                    doorHttp.execute(new CcCallBack<OpenDoorBean>() {
                        @Override
                        public void onSuccess(OpenDoorBean openDoorBean, String success) {
                            handleOpenDoor(openDoorBean, success);
                        }

                        @Override
                        public void onFailure(String error, int errorCode) {
                            // Code 1030 only closes the loading state without a message. Code -2
                            // carries the car status as JSON in the error string, which is shown
                            // in the status popup. Any other code goes to handleError.
                            if (errorCode== 1030){
                                dismissLoading();
                            }else if(errorCode==-2){
                                dismissLoading();
                                FinishCarFailBean statusBean=  new Gson().fromJson(error,FinishCarFailBean.class);
                                // Gson returns null for an empty string, so the popup is skipped
                                // in that case.
                                if(statusBean!=null){
                                    showStatusPopup(statusBean);
                                }
                            }else{
                                handleError(error);
                            }
                        }

                        public void handleOpenDoor(OpenDoorBean openDoorBean, String success) {
                            dismissRightLoading(success);
                            //set蓝牙控制车锁操作的类型
                            ShareUtils.saveBlueOperatorType(1);
                            EventBus.getDefault().post(new TripEvents.BlueToothStateEvent());
                        }
                    });
                }
                break;
            case R.id.rent_unlock_car:
                if (NetWorkUtils.getNetWork(getContext()) == -1) {
                    ToastUtil.getInstance().showToast("当前无网络");
                } else if (carInfo != null) {
                    showLoading();
                    location = LocationHelper.getInstance().getLatLng();
                    doorHttp.operateDoor(carInfo.getRentNum(), 0, location.latitude, location.longitude);
                    doorHttp.execute(new CcCallBack<OpenDoorBean>() {
                        @Override
                        public void onSuccess(OpenDoorBean openDoorBean, String success) {
                            handleOpenDoor(openDoorBean, success);
                        }

                        @Override
                        public void onFailure(String error, int errorCode) {
                            // Unlock has no -2 popup branch; every code except 1030 goes to
                            // handleError.
                            if (errorCode== 1030){
                                dismissLoading();
                            }else{
                                handleError(error);
                            }
                        }

                        public void handleOpenDoor(OpenDoorBean openDoorBean, String success) {
                            // Unlock success only shows the success message; no Bluetooth type is
                            // saved and no event is posted.
                            dismissRightLoading(success);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 费用更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CurrentCostResBean(CurrentCostResBean costBean) {
        // Nothing to update while the view is unbound.
        if (mRentInfoLayout == null) return;
        // No car stored yet, so the cost card stays hidden whatever the event holds.
        if (carInfo == null) {
            mRentInfoLayout.setVisibility(View.GONE);
            return;
        }
        mRentInfoLayout.setVisibility(View.VISIBLE);
        // Each value is placed into its string resource format; the three fields come straight
        // from the event with no conversion.
        mShowMileageTv.setText(String.format(getString(R.string.show_mileage), costBean.totalMileage));
        mShowTimeTv.setText(String.format(getString(R.string.show_time), costBean.totalTime));
        mShowMoneyTv.setText(String.format(getString(R.string.show_money), costBean.fee));
    }

    // callback =====================================================================================


    CcCallBack<OpenDoorBean> openDoorCallBack = new CcCallBack<OpenDoorBean>() {
        // Handles door results: failure code 0 carries car-status JSON for the popup, and any
        // other failure shows a dialog that saves Bluetooth type 2 when confirmed.
        @Override
        public void onSuccess(OpenDoorBean openDoorBean, String success) {
            handleOpenDoor(openDoorBean, success);
        }

        @Override
        public void onFailure(String error, int errorCode) {
            if (errorCode == 0) {//通知用户车辆有故障
                FinishCarFailBean statusBean = new Gson().fromJson(error, FinishCarFailBean.class);
                if (statusBean != null) {
                    showStatusPopup(statusBean);
                }
                return;
            }
            // Confirming the dialog saves type 2 and then posts BlueToothStateEvent, in the same
            // save-then-post order used for a successful lock.
            new OlaCommenDialog
                    .Builder(getActivity())
                    .setMessage("当前网络环境异常，需要开启蓝牙进行车控")
                    .setImage(R.mipmap.ic_icon)
                    .setTitle("网络异常")
                    .setPositive(new OlaCommenDialog.PositiveListener() {
                        @Override
                        public void onClick() {
                            //set蓝牙操作类型的标识
                            ShareUtils.saveBlueOperatorType(2);
                            EventBus.getDefault().post(new TripEvents.BlueToothStateEvent());
                        }
                    }, "知道了")
                    .create().show();
        }

        public void handleOpenDoor(OpenDoorBean openDoorBean, String success) {
            dismissLoading();
            // An isOpenDoor of 1 leads to a dialog that saves type 1 when confirmed, with the
            // message "车锁关闭". Any other value saves type 2, with the message "车锁开启".
            if (openDoorBean.getIsOpenDoor() == 1) {
                //"车锁关闭"
                new OlaCommenDialog
                        .Builder(getActivity())
                        .setMessage("当前网络环境异常，需要开启蓝牙进行车控")
                        .setImage(R.mipmap.ic_icon)
                        .setTitle("网络异常")
                        .setPositive(new OlaCommenDialog.PositiveListener() {
                            @Override
                            public void onClick() {
                                //set蓝牙操作类型的标识
                                ShareUtils.saveBlueOperatorType(1);
                                EventBus.getDefault().post(new TripEvents.BlueToothStateEvent());
                            }
                        }, "知道了")
                        .create().show();
                dismissRightLoading("车锁关闭");
                return;
            }
            new OlaCommenDialog
                    .Builder(getActivity())
                    .setMessage("当前网络环境异常，需要开启蓝牙进行车控")
                    .setImage(R.mipmap.ic_icon)
                    .setTitle("网络异常")
                    .setPositive(new OlaCommenDialog.PositiveListener() {
                        @Override
                        public void onClick() {
                            //set蓝牙操作类型的标识
                            ShareUtils.saveBlueOperatorType(2);
                            EventBus.getDefault().post(new TripEvents.BlueToothStateEvent());
                        }
                    }, "知道了")
                    .create().show();
            dismissRightLoading("车锁开启");
        }
    };

    /**
     * Success shows the server's success text; failure goes through handleError, so an invalid
     * order also posts ReservationInvalidEvent here.
     */
    CcCallBack<String> seekCarCallBack = new CcCallBack<String>() {
        @Override
        public void onSuccess(String strings, String success) {
            handleSeekCar(strings, success);
        }

        @Override
        public void onFailure(String error, int errorCode) {
            handleError(error);
        }

        public void handleSeekCar(String strings, String success) {
            dismissRightLoading(success);
        }
    };

    /**
     * Only these two exact messages post ReservationInvalidEvent, and the post comes before the
     * error dialog. Both branches show the same error text.
     */
    private void handleError(String error) {
        if ("预约单已失效".equals(error) || "不是当前租赁单，不允许还车".equals(error)) {
            EventBus.getDefault().post(new TripEvents.ReservationInvalidEvent());
            dismissErrorLoading(error);
        } else {
            dismissErrorLoading(error);
        }
    }
    /**
     * Each showStatusPopup call replaces this reference, and the close listeners dismiss whichever
     * popup it holds at click time.
     */
    private PopupWindow popupWindow;

    /**
     * 显示车辆状态信息的popup
     */
    private void showStatusPopup(FinishCarFailBean data) {

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.suoche_popwindow, null);
        // Full screen in both directions; it is made focusable later, before it is shown.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setContentView(popupView);
        //关闭窗口
        ImageView close = (ImageView) popupView.findViewById(R.id.close);
        //找到钥匙状态icon
        ImageView keyStatus = (ImageView) popupView.findViewById(R.id.fire_icon);
        //找到车灯状态icon
        ImageView lightStatus = (ImageView) popupView.findViewById(R.id.light_icon);
        //找到车门状态icon
        ImageView carDoorStatus = (ImageView) popupView.findViewById(R.id.door_icon);
        //确定关闭窗口
        TextView makeSure = (TextView) popupView.findViewById(R.id.makeSure);

        // Each of the three status flags picks an icon the same way: true uses address_select and
        // false uses huanche_error.
        if(data.isLight()){
            lightStatus.setImageResource(R.mipmap.address_select);
        }else {
            lightStatus.setImageResource(R.mipmap.huanche_error);
        }

        if(data.isFourdoor()){
            carDoorStatus.setImageResource(R.mipmap.address_select);
        }else {
            carDoorStatus.setImageResource(R.mipmap.huanche_error);
        }

        if(data.isKeystatus()){
            keyStatus.setImageResource(R.mipmap.address_select);
        }else {
            keyStatus.setImageResource(R.mipmap.huanche_error);
        }

        //关闭窗口事件
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //关闭窗口事件
        makeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Needs the fragment to still be attached, because getActivity supplies the decor view
        // used as the anchor.
        View rootview = getActivity().getWindow().getDecorView();
        // Focusability is set before showAtLocation, because PopupWindow reads it when the window
        // is shown.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }
}
