/*
 * Shows the current car (a reservation, an active rental or a change-car booking) and sends car
 * commands for it. The public status value, together with reserveCar, rentCar and changeCar,
 * decides what the shared button and each card action do. Each action reads the current location,
 * starts a request through OperateCarService or CarFinishRentHttp and shows a loading dialog.
 * Results come back through onSuccess and onFailure (as the service's observer) or through the
 * return-car callback; these dismiss the loading, update the fields and cards and post CarEvents
 * on EventBus. onActivityCreated must run before any click, because it creates both request
 * objects.
 */
package com.ixtatix.trip.module.trip.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.network.CcCallBack;
import android.support.network.OlaHttps.CarFinishRentHttp;
import android.support.service.IServicerObserveListener;
import android.support.utils.ResUtil;
import android.support.utils.ToastUtil;
import android.support.v7.widget.CardView;
import android.support.web.ActionType;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.R;
import com.ixtatix.trip.location.LocationHelper;
import com.ixtatix.trip.helper.event.CarEvents;
import com.ixtatix.trip.helper.dialogs.ChangeCarFailDialog;
import com.ixtatix.trip.helper.dialogs.OlaDialog;
import com.ixtatix.trip.helper.dialogs.ReturnCarFailDialog;
import com.ixtatix.trip.module.trip.service.api.OperateCarService;
import com.ixtatix.trip.module.trip.service.resonse.CancelReserveResBean;
import com.ixtatix.trip.module.trip.service.resonse.FinishCarFailBean;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;
import com.thethird.rentaller.framework.logger.LogUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 汽车操作
 * status: 0，预约中；1，租赁中；2，换车中
 */
public final class CarOperateFragment extends BaseFragment implements IServicerObserveListener {
    private static final String TAG = CarOperateFragment.class.getSimpleName();

    @BindView(R.id.reserve_car_layout)
    CardView mReserveCarLayout;
    @BindView(R.id.rent_car_layout)
    CardView mRentCarLayout;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.using_car)
    Button mUsingCar;
    @BindView(R.id.change_car_layout)
    CardView mChangeCarLayout;
    /**
     * reserveCar is the ordinary booking (type "1"), changeCar the booking made while changing
     * cars, and rentCar the active rental; null means there is none.
     */
    private ReserveResBean reserveCar;
    private ReserveResBean changeCar;
    private RentCarResBean rentCar;
    /**
     * Null until onActivityCreated calls initOperateService, so every request helper depends on
     * that having run.
     */
    private OperateCarService operateService;
    /**
     * Created in onActivityCreated; its results arrive through the CcCallBack registered there,
     * not through onSuccess or onFailure.
     */
    private CarFinishRentHttp finishRentHttp;
    @BindView(R.id.rent_car_numberplate_tv)
    TextView mRentCarNumberplateTv;
    @BindView(R.id.reserve_car_numberplate_tv)
    TextView mReserveCarNumberplateTv;
    @BindView(R.id.rent_car_electric_tv)
    TextView mRentCarElectricTv;
    @BindView(R.id.reserve_car_electric_tv)
    TextView mReserveCarElectricTv;
    @BindView(R.id.rent_car_tv)
    TextView mRentCarTv;
    @BindView(R.id.reserve_car_tv)
    TextView mReserveCarTv;
    @BindView(R.id.reserve_seek_car_tv)
    TextView mReserveSeekCarTv;
    @BindView(R.id.reserve_open_car_tv)
    TextView mReserveOpenCarTv;
    @BindView(R.id.change_reserve_car_tv)
    TextView mReserveChangeCarTv;
    @BindView(R.id.change_car_numberplate_tv)
    TextView mChangeCarNumberplateTv;
    @BindView(R.id.change_car_electric_tv)
    TextView mChangeCarElectricTv;
    /**
     * Public so a host can set it. showRentCar and handleRentSuccess set 1, showReserveCar (type
     * "1") and resetAfterReturn set 0, and handleCancelReserveSuccess (type "2") and
     * resetChangeCar set 1.
     */
    public int status = 0;

    public CarOperateFragment() {
        status = 0;
    }

    /**
     * The arguments bundle is empty; the car state arrives later through showRentCar or
     * showReserveCar.
     */
    public static CarOperateFragment newInstance() {
        Bundle args = new Bundle();
        CarOperateFragment fragment = new CarOperateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 还车
     */
    private void finishRent(String rentNum) {
        // The loading shown here is dismissed by the CcCallBack in onActivityCreated, either with
        // a success message or through handleCarError.
        showLoading(getString(R.string.on_handle));
        finishRentHttp.finishRent(rentNum);
    }

    /**
     * 换车时搜索车辆
     */
    private void searchCar(String vin, int rentType) {
        // Called with an empty vin and rentType 2 from the change-car button. When no location is
        // known, nothing is sent and no message is shown.
        LatLng latLng = LocationHelper.getInstance().getLatLng();
        if (latLng != null) {
            operateService.reserveCar(vin, latLng.latitude, latLng.longitude, rentType);
            showLoading(getString(R.string.on_search_car));
        }
    }

    /**
     * 寻车,附带当前定位
     */
    private void seekCar(String vin, String scheduleId, String rentNum) {
        // Unlike searchCar, a missing location is reported, and locating is restarted through
        // handleLocationError.
        LatLng latLng = LocationHelper.getInstance().getLatLng();
        if (latLng != null) {
            operateService.seekCar(vin, scheduleId, rentNum, latLng.latitude, latLng.longitude);
            showLoading(getString(R.string.car_on_seeking));
        } else {
            handleLocationError();
        }
    }

    /**
     * 格式化电量
     */
    private Spanned formatElectric(int electric) {
        // For example, 80 gives the label 电量 followed by "80%" inside a colored font span.
        return Html.fromHtml("电量 <font color='#89BA43'>" + electric + "%</font>");
    }

    /**
     * 解析换车失败结果,状态为3时弹出车辆状态对话框,否则显示错误
     */
    private void handleChangeCarResult(String resultStr) {
        // The failure text is expected as "message#json". The part before '#' is shown, and the
        // part after it is parsed into FinishCarFailBean. Only state "3" opens ChangeCarFailDialog.
        // Any other state, a null parse, or text without '#' shows the first part. Without '#',
        // that first part is the whole string.
        if (resultStr != null) {
            // For example, "msg#{"state":"3",...}" splits into "msg" and the JSON, while "msg"
            // alone yields one element. Parts after a second '#' are not read.
            String[] result = resultStr.split("#");
            if (result != null && result.length > 1) {
                FinishCarFailBean error = new Gson().fromJson(result[1],
                        FinishCarFailBean.class);
                if (error != null) {
                    if ("3".equals(error.getState())) {
                        // Only the loading is dismissed here, so the dialog alone reports the
                        // failure instead of an error text.
                        dismissLoading();
                        // The door, key and light flags from the parsed bean are passed to the
                        // dialog, which shows which of them caused the failure.
                        new ChangeCarFailDialog(getContext(), error.isFourdoor(),
                                error.isKeystatus(), error.isLight()).show();
                    } else if ("2".equals(error.getState())) {
                        dismissErrorLoading(result[0]);
                    } else if ("1".equals(error.getState())) {
                        dismissErrorLoading(result[0]);
                    } else {
                        dismissErrorLoading(result[0]);
                    }
                } else {
                    dismissErrorLoading(result[0]);
                }
            } else {
                dismissErrorLoading(result[0]);
            }
        } else {
            // onFailure replaces a null result with "失败" before calling here, so this branch is
            // not reached from that path.
            dismissErrorLoading("换车失败");
        }
    }

    /**
     * 开锁或锁车, mode 为0时开锁
     */
    private void lockOrUnlockCar(String rentNum, int mode) {
        // Callers pass 0 from the unlock button and 1 from the lock button; any nonzero mode shows
        // the locking text.
        LatLng latLng = LocationHelper.getInstance().getLatLng();
        if (latLng != null) {
            operateService.operateDoor(rentNum, mode, latLng.latitude, latLng.longitude);
            if (mode == 0) {
                showLoading(getString(R.string.on_unlocking));
            } else {
                showLoading(getString(R.string.on_locking));
            }
        } else {
            handleLocationError();
        }
    }

    /**
     * Moves the active rental onto the change booking. Success arrives in onSuccess as
     * _CHANGE_CAR_ and goes to handleChangeSuccess; failure goes to handleChangeCarResult. When no
     * location is known, nothing is sent.
     */
    private void changeCar(String rentNum, String scheduleId) {
        LatLng latLng = LocationHelper.getInstance().getLatLng();
        if (latLng != null) {
            operateService.changeCar(rentNum, scheduleId, latLng.latitude, latLng.longitude);
            showLoading(getString(R.string.on_change_car));
        }
    }

    private void initOperateService() {
        // The cast depends on getSystemService returning an OperateCarService for this name.
        // Registering this fragment as the observer listener is what routes results into onSuccess
        // and onFailure.
        operateService = (OperateCarService) getSystemService(OperateCarService.SERVICE_NAME);
        operateService.getObserver().setObserverListener(this);
    }

    /**
     * 处理车辆操作失败,没有预约或租赁单已结束时发送无预约事件
     */
    private void handleRentError(String message) {
        // These two messages mean no booking or rental exists any more, so NoReservationEvent lets
        // other listeners reset. Both branches show the message.
        if ("您没有预约或预约已超时".equals(message)
                || "租赁单已结束".equals(message)) {
            EventBus.getDefault().post(new CarEvents.NoReservationEvent());
            dismissErrorLoading(message);
        } else {
            dismissErrorLoading(message);
        }
    }

    /**
     * 处理汽车操作错误,如果是车辆状态错误,需要弹对话框显示哪里没关闭
     *
     * @param which 错误码: -1 租赁单相关错误, -2 车辆状态错误
     */
    private void handleCarError(String message, int which) {
        // which is the errorCode passed from the return-car callback. For -1 with "租赁单已结束",
        // rentCar is also cleared, so the rental-only actions report a missing object afterwards.
        if (-1 == which) {
            if ("租赁单已结束".equals(message)) {
                rentCar = null;
                EventBus.getDefault().post(new CarEvents.NoReservationEvent());
                dismissErrorLoading(message);
            } else {
                dismissErrorLoading(message);
            }
        } else if (-2 == which) {
            // For -2 the message itself is the JSON body. A parse exception is logged and replaced
            // by "操作失败". Only state "3" opens ReturnCarFailDialog.
            try {
                // For -2 the whole message is parsed, unlike handleChangeCarResult, which parses
                // only the text after '#'.
                FinishCarFailBean error = new Gson().fromJson(message, FinishCarFailBean.class);
                if (error != null) {
                    if ("3".equals(error.getState())) {
                        dismissLoading();
                        new ReturnCarFailDialog(getContext(), error.isFourdoor(),
                                error.isKeystatus(), error.isLight()).show();
                    } else if ("2".equals(error.getState())) {
                        dismissErrorLoading(message);
                    } else if ("1".equals(error.getState())) {
                        dismissErrorLoading(message);
                    } else {
                        dismissErrorLoading(message);
                    }
                } else {
                    dismissErrorLoading(message);
                }
            } catch (Exception e) {
                LogUtil.i(e.toString());
                dismissErrorLoading("操作失败");
            }
        } else {
            // Codes other than -1 and -2 only show the message.
            dismissErrorLoading(message);
        }
    }

    /**
     * 取消预约
     */
    private void cancelReserve(String scheduleId, String type) {
        // handleCancelReserveSuccess later branches on the type in the response: "2" for a change
        // booking, "1" for an ordinary one.
        operateService.cancelReserve(scheduleId, type);
        showLoading(getString(R.string.on_handle));
    }

    /**
     * Using Car的点击事件
     * 0，若为预约车辆，reserveCar 存在，调用取消预约服务
     * 1,若已启动,确认后调用finishRent http
     * 2,若在换车中,直接调用finishRent http
     */
    private void onUsingCarClicked() {
        //状态为0即未启动
        if (this.status == 0) {
            if (reserveCar != null) {
                cancelReserve(reserveCar.getScheduleId(), reserveCar.getType());
                MobclickAgent.onEvent(getActivity(), "取消按钮被点击");
            } else {
                showObjectNullError();
            }
        } else if (this.status == 1) {
            // Only status 1 asks for confirmation; status 2 returns the car at once, and any other
            // status does nothing.
            final OlaDialog dialog = new OlaDialog(getContext());
            dialog.withTitle("确认还车")
                    .withMessage("还车前请检查随身物品\n请确认车辆已熄火")
                    .withPositiveButton(new OlaDialog.PositiveListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                            // rentCar is checked again inside the listener because it can be
                            // cleared while the dialog is open, for example by handleCarError on
                            // an ended rental.
                            if (rentCar != null) {
                                finishRent(rentCar.getRentNum());
                                MobclickAgent.onEvent(getActivity(), "还车按钮点击");
                            } else {
                                showObjectNullError();
                            }
                        }
                    }, "还车")
                    .withNegativeButton(new OlaDialog.NegativeListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                        }
                    }, "取消");
            dialog.show();
        } else if (this.status == 2) {
            if (rentCar != null) {
                finishRent(rentCar.getRentNum());
            } else {
                showObjectNullError();
            }
        }
    }

    /**
     * 处理换车预约成功
     *
     * @param data 预约换车成功
     */
    private void handleReserveSuccess(String data) {
        // changeCar is replaced for any type, but only a type "2" booking is announced through
        // ChangeCarReserveEvent.
        changeCar = new Gson().fromJson(data, ReserveResBean.class);
        if ("2".equals(changeCar.getType())) {
            showReserveCar(changeCar);
            EventBus.getDefault().post(new CarEvents.ChangeCarReserveEvent(changeCar));
        }
    }

    /**
     * 报空指针错误
     */
    private void showObjectNullError() {
        ToastUtil.getInstance().showToast(getString(R.string.error_object_null));
        // Missing local data is reported to other listeners as having no reservation, so they can
        // reset as well.
        EventBus.getDefault().post(new CarEvents.NoReservationEvent());
    }

    /**
     * 处理租车成功,显示租赁车辆并发送租车事件
     *
     * @param data 租车成功 or 换车租车成功
     */
    private void handleRentSuccess(String data) {
        // Makes the same view changes as showRentCar, then also drops the booking the rental
        // consumed and posts RentCarEvent.
        rentCar = new Gson().fromJson(data.toString(), RentCarResBean.class);
        status = 1;
        reserveCar = null;
        mReserveCarLayout.setVisibility(View.GONE);
        mRentCarLayout.setVisibility(View.VISIBLE);
        mUsingCar.setText(R.string.return_car);
        mRentCarNumberplateTv.setText(rentCar.getNumberPlate());
        mRentCarElectricTv.setText(formatElectric(rentCar.getElectricity()));
        EventBus.getDefault().post(new CarEvents.RentCarEvent(rentCar));
    }

    /**
     * 处理定位异常
     */
    private void handleLocationError() {
        // Locating is restarted so a later tap may find a position; the failed action itself is
        // not retried.
        dismissErrorLoading("定位异常");
        LocationHelper.getInstance().init(getContext());
        LocationHelper.getInstance().startLocation();
    }

    /**
     * 处理换车成功,隐藏换车界面并显示新的租赁车辆
     */
    private void handleChangeSuccess(String data) {
        mChangeCarLayout.setVisibility(View.GONE);
        changeCar = null;
        // This local variable shadows the field; the field is updated by showRentCar, which also
        // sets status to 1.
        RentCarResBean rentCar = new Gson().fromJson(data.toString(), RentCarResBean.class);
        showRentCar(rentCar);
        EventBus.getDefault().post(new CarEvents.FinishUseAndHasRentEvent(rentCar));
    }

    /**
     * 还车后的重置
     */
    private void resetAfterReturn() {
        // Requires changeCar to be set whenever status is 2. Its type is set to "1" so that
        // showReserveCar accepts it and shows it as an ordinary booking.
        if (status == 2) {
            EventBus.getDefault().post(new CarEvents.FinishUseAndHasReserveEvent(changeCar));
            mChangeCarLayout.setVisibility(View.GONE);
            mRentCarLayout.setVisibility(View.GONE);
            changeCar.setType("1");
            showReserveCar(changeCar);
        } else if (status == 1) {
            // For status 0 no event is posted, but status and rentCar are still reset.
            EventBus.getDefault().post(new CarEvents.FinishUseEvent());
        }
        status = 0;
        rentCar = null;
    }

    /**
     * 取消预约成功: 类型为2时取消换车预约,为1时清除预约车辆
     */
    private void handleCancelReserveSuccess(String data) {
        // Type "2" ends only the change booking and keeps the rental (status 1). Type "1" clears
        // the ordinary booking and posts the response bean itself. Any other type changes nothing.
        CancelReserveResBean cancelReserveRequest = new Gson().fromJson(data.toString(),
                CancelReserveResBean.class);
        if ("2".equals(cancelReserveRequest.getType())) {
            status = 1;
            changeCar = null;
            mChangeCarLayout.setVisibility(View.GONE);
            EventBus.getDefault().post(new CarEvents.CancelChangeReserveEvent(rentCar));
        } else if ("1".equals(cancelReserveRequest.getType())) {
            reserveCar = null;
            EventBus.getDefault().post(cancelReserveRequest);
        }
    }

    /**
     * 如果电量显示,则更新.
     */
    public void updateElectric(int elec) {
        // This reads the TextView's own visibility flag, not whether its card is shown, so a
        // hidden rent card does not by itself stop the update.
        if (mRentCarElectricTv.getVisibility() == View.VISIBLE) {
            mRentCarElectricTv.setText(formatElectric(elec));
        }
    }

    /**
     * 显示已租辆车辆 和信息
     */
    public void showRentCar(RentCarResBean rentCar) {
        // The views are set directly, so this works only between onCreateView and onDestroyView,
        // while the bindings are non-null.
        this.rentCar = rentCar;
        status = 1;
        mReserveCarLayout.setVisibility(View.GONE);
        mRentCarLayout.setVisibility(View.VISIBLE);
        mUsingCar.setText(R.string.return_car);
        mRentCarNumberplateTv.setText(rentCar.getNumberPlate());
        mRentCarElectricTv.setText(formatElectric(rentCar.getElectricity()));
    }

    public void showReserveCar(ReserveResBean catchResultBean) {
        // Only a type "1" booking changes any field or view: the reserve card is shown, the rent
        // card is hidden and the shared button becomes cancel-reservation.
        if ("1".equals(catchResultBean.getType())) {
            reserveCar = catchResultBean;
            status = 0;
            mReserveCarLayout.setVisibility(View.VISIBLE);
            mRentCarLayout.setVisibility(View.GONE);
            mUsingCar.setText(R.string.cancel_reserve);
            mReserveCarElectricTv.setText(formatElectric(reserveCar.getElectricity()));
            mReserveCarNumberplateTv.setText(reserveCar.getNumberPlate());
        } else if ("2".equals(catchResultBean.getType())) {
            //it's been changed
        }
    }

    /**
     * 车辆操作(租车)
     */
    public void operateCar(String scheduleId, String vin) {
        // Turns a booking into a rental. Success goes to handleRentSuccess; failure goes through
        // handleRentError.
        LatLng latLng = LocationHelper.getInstance().getLatLng();
        if (latLng != null) {
            operateService.rentCar(scheduleId, vin, latLng.latitude, latLng.longitude);
            showLoading(getString(R.string.on_operating));
        } else {
            handleLocationError();
        }
    }

    public void resetChangeCar() {
        // Leaves change mode without sending a request and returns to plain renting.
        mChangeCarLayout.setVisibility(View.GONE);
        status = 1;
        changeCar = null;
    }

    /*##################################################**
     *                    生命周期                      *
     **##################################################*/

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service is set up before the return-car client, and both exist before any click can
        // reach the request helpers.
        initOperateService();

        finishRentHttp = new CarFinishRentHttp();
        // Success casts the result to String and resets the card state. Failures pass errorCode to
        // handleCarError as its which code.
        finishRentHttp.execute(new CcCallBack() {
            public void onFinishRentSuccess(String result) {
                dismissRightLoading("还车成功");
                resetAfterReturn();
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                handleCarError(msg, errorCode);
            }

            @Override
            public void onSuccess(Object object, String msg) {
                onFinishRentSuccess((String) object);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_operate, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // operateService is null if onActivityCreated never ran. Detaching stops later results
        // from touching views that are about to be unbound.
        if (operateService != null) {
            operateService.getObserver().setObserverListener(null);
        }
        unbinder.unbind();
    }

    @Override
    public void onFailure(String result, ActionType actionType) {
        // A null result is replaced so that the handlers below always receive text.
        if (result == null) {
            result = "失败";
        }
        // A reserve failure and unknown actions only show the text; a change failure is parsed for
        // door and key state; all the other actions go through handleRentError.
        switch (actionType) {
            case _RESERVE_CAR_:
                dismissErrorLoading(result);
                break;
            case _RENT_CAR_:
                handleRentError(result);
                break;
            case _CHANGE_CAR_:
                handleChangeCarResult(result);
                break;
            case _SEEK_CAR_:
                handleRentError(result);
                break;
            case _OPEN_LOCK_:
                handleRentError(result);
                break;
            case _CLOSE_LOCK_:
                handleRentError(result);
                break;
            case _CANCEL_RESERVE_:
                handleRentError(result);
                break;
            default:
                dismissErrorLoading(result);
                break;
        }
    }

    @Override
    public void onSuccess(Object data, ActionType actionType) {
        // Each case first shows its success text. For reserve, rent, change and cancel, data must
        // be a JSON string, because it is cast and parsed.
        switch (actionType) {
            case _RESERVE_CAR_:
                dismissRightLoading("换车预约成功");
                handleReserveSuccess((String) data);
                break;
            case _RENT_CAR_:
                dismissRightLoading("租车成功");
                handleRentSuccess((String) data);
                break;
            case _CHANGE_CAR_:
                dismissRightLoading("换车成功");
                handleChangeSuccess((String) data);
                break;
            case _SEEK_CAR_:
                dismissRightLoading("寻车成功");
                break;
            case _OPEN_LOCK_:
                dismissRightLoading("开锁成功");
                break;
            case _CLOSE_LOCK_:
                dismissRightLoading("关锁成功");
                break;
            case _CANCEL_RESERVE_:
                dismissRightLoading("取消预约成功");
                handleCancelReserveSuccess((String) data);
                break;
            default:
                dismissRightLoading("成功");
                break;
        }
    }

    @OnClick({ 2131231158, 2131231159, 2131231157, 2131231156, 2131231207, 2131230834, 2131231166,
            2131231165, 2131231340 })
    public void onViewClicked(View view) {
        // A tap that ResUtil.isFastDoubleClick(1000) reports as too soon after the last one is
        // dropped, so a double tap does not send two requests.
        if (!ResUtil.isFastDoubleClick(1000)) {
            switch (view.getId()) {
                case R.id.cancel_change_car_tv:
                    if (changeCar != null) {
                        cancelReserve(changeCar.getScheduleId(), changeCar.getType());
                    } else {
                        showObjectNullError();
                    }
                    break;
                case R.id.change_rent_change_car_tv:
                    // Sends the active rental's number with the change booking's schedule id;
                    // rentCar itself is not checked here.
                    if (changeCar != null && changeCar.getVin() != null) {
                        changeCar(rentCar.getRentNum(), changeCar.getScheduleId());
                    } else {
                        showObjectNullError();
                    }
                    break;
                case R.id.using_car:
                    onUsingCarClicked();
                    break;
                case R.id.reserve_seek_car_tv:
                    if (reserveCar != null && reserveCar.getVin() != null) {
                        MobclickAgent.onEvent(getActivity(), "预约寻预按钮被点击");
                        // Seeking a booked car sends its schedule id and an empty rent number.
                        seekCar(reserveCar.getVin(), reserveCar.scheduleId, "");
                    } else {
                        showObjectNullError();
                    }
                    break;
                case R.id.reserve_open_car_tv:
                    if (reserveCar != null && reserveCar.getScheduleId() != null) {
                        MobclickAgent.onEvent(getActivity(), "租车按钮点击");
                        operateCar(reserveCar.getScheduleId(), reserveCar.getVin());
                    } else {
                        showObjectNullError();
                    }
                    break;
                case R.id.rent_seek_car_tv:
                    //租赁中优先寻找租赁车辆,否则寻找预约车辆
                    if (rentCar != null) {
                        // A rental is sought by rent number with an empty schedule id; the
                        // fallback passes the booking's schedule id as the third argument.
                        seekCar(rentCar.getVin(), "", rentCar.getRentNum());
                    } else if (reserveCar != null && reserveCar.getVin() != null) {
                        MobclickAgent.onEvent(getActivity(), "租赁中 寻车按钮被点击");
                        seekCar(reserveCar.getVin(), "", reserveCar.getScheduleId());
                    } else {
                        showObjectNullError();
                    }
                    break;
                case R.id.rent_unlock_car_tv:
                    //租赁中,存在预约车辆时操作预约车辆,否则开锁租赁车辆
                    if (reserveCar != null && reserveCar.getVin() != null) {
                        operateCar(reserveCar.getScheduleId(), reserveCar.getVin());
                    } else if (rentCar != null) {
                        MobclickAgent.onEvent(getActivity(), "租赁中开车门按钮被点击");
                        lockOrUnlockCar(rentCar.getRentNum(), 0);
                    } else {
                        showObjectNullError();
                    }
                    break;
                case R.id.rent_change_car_tv:
                    // Searching for a replacement is allowed only while plainly renting (status
                    // 1), not while reserving or already changing.
                    if (rentCar != null && status == 1) {
                        searchCar("", 2);
                    } else {
                        showObjectNullError();
                    }
                    break;
                case R.id.rent_lock_car_tv:
                    if (rentCar != null) {
                        lockOrUnlockCar(rentCar.getRentNum(), 1);
                        MobclickAgent.onEvent(getActivity(), "租赁中关车门按钮被点击");
                    } else {
                        showObjectNullError();
                    }
                    break;
                case R.id.seek_car_reserve_tv:
                    if (changeCar != null) {
                        // Seeks the change-booking car by its vin and schedule id with an empty
                        // rent number; the vin is not checked for null here.
                        seekCar(changeCar.getVin(), changeCar.scheduleId, "");
                    } else {
                        showObjectNullError();
                    }
                    break;
            }
        }
    }
}
