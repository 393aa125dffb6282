/*
 * Runs the map screen's top bar in one of three states: idle with the scan icon, reserved, or
 * renting, where the right text button cancels the reservation or returns the car. EventBus
 * handlers set the state by filling at most one of reserveInfo and rentInfo, or by clearing both.
 * onViewClicked reads those two fields to decide what the right button does. The three HTTP
 * helpers get their callbacks in onViewCreated, and each callback may post events that reach this
 * fragment's own subscribers. The fragment stays on EventBus from onCreate to onDestroy, while the
 * bound views and the handler only exist from view creation to onDestroyView.
 */
package com.ixtatix.trip.module.trip.fragment;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.config.ShareUtils;
import android.support.network.CcCallBack;
import android.support.network.beans.FinishRentResBean;
import android.support.network.https.CancelReserveHttp;
import android.support.network.https.FinishRentHttp;
import android.support.network.https.ReserveTimesHttp;
import android.support.utils.CommonUtil;
import android.support.utils.NetWorkUtils;
import android.support.utils.ResUtil;
import android.support.utils.ToastUtil;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.amap.api.maps.model.LatLng;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixtatix.trip.R;
import com.ixtatix.trip.location.LocationHelper;
import com.ixtatix.trip.helper.event.TripEvents;
import com.ixtatix.trip.module.PersonalCenter.money.WaitPayActivity;
import com.ixtatix.trip.module.PersonalCenter.money.model.NewTripBean;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.scan.ScannerActivity;
import com.ixtatix.trip.module.trip.activities.DrawActivity;
import com.ixtatix.trip.module.trip.service.resonse.CancelReserveResBean;
import com.ixtatix.trip.module.trip.service.resonse.FinishCarFailBean;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;
import com.ixtatix.trip.module.trip.model.ReserveTimeBean;
import com.ixtatix.trip.views.CommonDialog;
import com.thethird.rentaller.framework.logger.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint's API-level warnings are suppressed for the whole class.
 */
@SuppressLint("NewApi")
public class TopFragment extends BaseFragment {
    @BindView(R.id.bar_left_img)
    ImageView mBarLeftImg;
    @BindView(R.id.left_ll)
    LinearLayout mLeftLl;
    @BindView(R.id.top_tip)
    TextView mTopTip;
    @BindView(R.id.map_scan)
    ImageView mMapScan;
    @BindView(R.id.top_right_txt)
    TextView mTopRightTxt;
    @BindView(R.id.top_right)
    RelativeLayout mTopRight;
    @BindView(R.id.rootview)
    CardView mRootview;
    @BindView(R.id.top_tip_img)
    ImageView top_Img;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are only
     * non-null between those two calls.
     */
    Unbinder unbinder;
    /**
     * Refreshed on each click; null means LocationHelper has no fix yet.
     */
    private LatLng currentLatLng;
    /**
     * Replaced on each state "3" return failure; the close and confirm listeners read this field
     * when clicked.
     */
    private PopupWindow huanchePopup;

    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Non-null only while renting; set by startToRent and cleared by startReserve,
     * resetToMainState and the -1 not-current-rent failure.
     */
    private RentCarResBean rentInfo;
    /**
     * Non-null only while reserved; supplies the schedule id for the reserve-times and cancel
     * requests.
     */
    private ReserveResBean reserveInfo;
    /**
     * Each helper is bound to its callback once in onViewCreated, and the request calls made from
     * clicks and dialogs rely on that.
     */
    private CancelReserveHttp cancelReserveHttp;
    private FinishRentHttp finishRentHttp;
    private ReserveTimesHttp reserveTimesHttp;
    /**
     * Posts the delayed step after a successful return; its pending work is cleared in
     * onDestroyView.
     */
    private Handler handler;

    public static TopFragment newInstance() {
        Bundle bundle = new Bundle();
        TopFragment homeFragment = new TopFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_top, container, false);
        // Binding fills the @BindView fields and wires the @OnClick handler; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onCreateView means events keep arriving until onDestroy,
        // even while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTopTip.setText("悦途");
        cancelReserveHttp = new CancelReserveHttp();
        // Each helper gets its callback before any request can be made, because requests only
        // start from user actions after the view exists.
        cancelReserveHttp.execute(this.cancelReserveCallback);
        finishRentHttp = new FinishRentHttp();
        finishRentHttp.execute(this.finishRentCallback);
        reserveTimesHttp = new ReserveTimesHttp();
        reserveTimesHttp.execute(this.reserveTimesCallback);
        // Created on the main thread, so the delayed runnable in onFinishRentResult also runs
        // there and may touch views.
        handler = new Handler();
    }

    /**
     * Builds a full-screen popup for a return refused with state "3". Each of four icons shows
     * address_select when its flag is true and huanche_error when it is false: area from
     * isAlsoArea, light from isLight, door from isFourdoor and fire from isKeystatus.
     */
    private void showHuanchePopup(FinishCarFailBean obj) {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.huanche_popwindow, null);

        // The popup is created unfocusable; focus is switched on just before it is shown.
        huanchePopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        huanchePopup.setContentView(contentView);

        ImageView colse = (ImageView) contentView.findViewById(R.id.close);
        ImageView areaIcon = (ImageView) contentView.findViewById(R.id.area_icon);
        ImageView fire = (ImageView) contentView.findViewById(R.id.fire_icon);
        ImageView lightIcon = (ImageView) contentView.findViewById(R.id.light_icon);
        ImageView doorIcon = (ImageView) contentView.findViewById(R.id.door_icon);
        TextView textView = (TextView) contentView.findViewById(R.id.makeSure);
        if (obj.isAlsoArea()) {
            areaIcon.setImageResource(R.mipmap.address_select);
        } else {
            areaIcon.setImageResource(R.mipmap.huanche_error);
        }

        if (obj.isLight()) {
            lightIcon.setImageResource(R.mipmap.address_select);
        } else {
            lightIcon.setImageResource(R.mipmap.huanche_error);
        }
        if (obj.isFourdoor()) {
            doorIcon.setImageResource(R.mipmap.address_select);
        } else {
            doorIcon.setImageResource(R.mipmap.huanche_error);
        }
        if (obj.isKeystatus()) {
            fire.setImageResource(R.mipmap.address_select);
        } else {
            fire.setImageResource(R.mipmap.huanche_error);
        }
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huanchePopup.dismiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                huanchePopup.dismiss();
            }
        });
        View rootview = getView();
        // Focusable must be set before showAtLocation, because a PopupWindow only applies this
        // change when it is shown or updated.
        huanchePopup.setFocusable(true);
        // Touches outside do not close the popup; only the close icon and the makeSure text do.
        huanchePopup.setOutsideTouchable(false);
        // The fragment's own view is the anchor, so it must still be attached to a window when a
        // failure arrives.
        huanchePopup.showAtLocation(rootview, Gravity.CENTER,
                0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the pending 2000 ms runnable keeps it from starting WaitPayActivity or posting
        // FinishUseEvent after the view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        unbinder.unbind();
    }

    /**
     * Both bound areas need a location fix first. With none, the click only asks LocationHelper to
     * relocate and is dropped, so the user must tap again. The right button then follows the
     * state: reserved fetches reserve times, whose callback opens the cancel dialog; renting opens
     * the return confirmation; idle requests permissions before opening the scanner or login.
     */
    @OnClick({R.id.left_ll, R.id.top_right})
    public void onViewClicked(View view) {
        currentLatLng = LocationHelper.getInstance().getLatLng();
        if (currentLatLng == null) {
            LocationHelper.getInstance().relocate();
            return;
        }

        switch (view.getId()) {
            case R.id.left_ll:
                startActivity(new Intent(getActivity(), DrawActivity.class));
                break;
            case R.id.top_right:
                // Returns early when ResUtil.isFastDoubleClick(1000) reports a fast repeat, so one
                // tap cannot start two requests or dialogs.
                if (ResUtil.isFastDoubleClick(1000)) {
                    return;
                }
                // reserveInfo is checked first; the event handlers clear the other field, so at
                // most one branch applies.
                if (reserveInfo != null) {
                    reserveTimesHttp.getReserveTimes(reserveInfo.getScheduleId());
                } else if (rentInfo != null) {
                    // A -1 result from NetWorkUtils ends the click with a toast before any dialog
                    // opens.
                    if (NetWorkUtils.getNetWork(getContext()) == -1) {
                        ToastUtil.getInstance().showToast("当前无网络");
                        return;
                    }
                    final CommonDialog dialog = new CommonDialog(getActivity());
                    // Not cancelable, so only the two buttons close the dialog.
                    dialog.setCancelable(false);
                    dialog.setMessageText("还车前请检查随身物品。\n请确认车辆已熄火。")
                            .setTitleText("确定还车").setNegativeText("暂不还车").setPositiveText("确定还车")
                            .setListener(new CommonDialog.DialogClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    dialog.dismiss();
                                    // Checked again because an event can clear rentInfo while the
                                    // dialog is open.
                                    if (rentInfo != null) {
                                        // The loading shown here is closed or replaced by every
                                        // branch of finishRentCallback.
                                        showLoading();
                                        finishRentHttp.finishRent(rentInfo.getRentNum());
                                    }
                                }

                                @Override
                                public void onNegativeClick() {
                                    dialog.dismiss();
                                }
                            }).show();
                } else if (rentInfo == null && reserveInfo == null) {
                    // requestEachCombined emits one Permission for all three permissions, and it
                    // is granted only if every one of them is granted.
                    new RxPermissions(getActivity())
                            .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object accept) throws Exception {
                                    com.tbruyelle.rxpermissions2.Permission permission = (com.tbruyelle.rxpermissions2.Permission) accept;
                                    if (permission.granted) {
                                        // The stored loginStatus flag decides between the scanner
                                        // and the login screen.
                                        if (ShareUtils.getBooleanParam("loginStatus")) {
                                            startActivity(new Intent(getActivity(), ScannerActivity.class));
                                        } else {
                                            CommonUtil.skipActivity(LoginRegisterActivity.class);
                                        }
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        showCameraPermissionDialog();
                                    } else {
                                        showCameraPermissionDialog();
                                    }
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the ReserveResBean posted on the bus and switches to the reserved state. Clearing
     * rentInfo makes the next right-button click take the cancel path. MAIN delivery keeps the
     * view changes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startReserve(ReserveResBean carInfo) {
        mMapScan.setVisibility(View.GONE);
        mTopRightTxt.setVisibility(View.VISIBLE);
        mTopRightTxt.setText("取消预约");
        mTopTip.setText("预约中");
        mTopTip.setVisibility(View.VISIBLE);
        top_Img.setVisibility(View.GONE);
        rentInfo = null;
        reserveInfo = carInfo;
    }

    /**
     * This fragment also posts this event itself after a successful return, so the reset comes
     * back through the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishUseEvent(TripEvents.FinishUseEvent event) {
        resetToMainState();
    }

    /**
     * Restores the idle bar, with the tip hidden and top_Img shown. With both info fields null,
     * the right button takes the permission and scanner path.
     */
    private void resetToMainState() {
        mMapScan.setVisibility(View.VISIBLE);
        mTopRightTxt.setVisibility(View.GONE);
        mTopTip.setText("悦途");
        mTopTip.setVisibility(View.GONE);
        top_Img.setVisibility(View.VISIBLE);
        rentInfo = null;
        reserveInfo = null;
    }

    /**
     * Switches to the renting state, with the rent taken from the event; clearing reserveInfo
     * makes the right button return the car.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startToRent(TripEvents.RentSuccessEvent event) {
        mMapScan.setVisibility(View.GONE);
        mTopRightTxt.setVisibility(View.VISIBLE);
        mTopRightTxt.setText("还车");
        mTopTip.setText("行程中");
        mTopTip.setVisibility(View.VISIBLE);
        top_Img.setVisibility(View.GONE);
        reserveInfo = null;
        rentInfo = event.getRentInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckNoneReserveEvent(TripEvents.CheckNoneReserveEvent event) {
        resetToMainState();
    }

    /**
     * ReservationInvalidEvent is posted by handleRentError and by the -1 return failure, so those
     * errors reset the bar through this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowMainMapEvent(TripEvents.ReservationInvalidEvent event) {
        resetToMainState();
    }

    /**
     * Answers getReserveTimes: success opens the cancel dialog with that day's counts, and failure
     * goes to handleRentError.
     */
    CcCallBack<ReserveTimeBean> reserveTimesCallback = new CcCallBack<ReserveTimeBean>() {

        @Override
        public void onSuccess(ReserveTimeBean reserveBean, String msg) {

            showCancelReserveDialog(reserveBean,msg);
        }

        @Override
        public void onFailure(String msg, int code) {
            handleRentError(msg);
        }

        public void showCancelReserveDialog(final ReserveTimeBean reserveBean, String msg) {
            final CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setCancelable(false);
            // Counts come from the response; for example, getTotal 3 and getCurrentCancelTime 2
            // give "每日您可取消3次订单" and "当前为您第2次取消".
            dialog.setMessageText("您是否确定取消当前预约？\n每日您可取消" + reserveBean.getTotal() +
                    "次订单\n当前为您第" + reserveBean.getCurrentCancelTime() + "次取消")
                    .setTitleText("取消预约").setNegativeText("我再想想").setPositiveText("确认取消")
                    .setListener(new CommonDialog.DialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            // Checked again because an event can clear reserveInfo while the
                            // dialog is open.
                            if (reserveInfo != null) {
                                showLoading();
                                cancelReserveHttp.cancelReserve(reserveInfo.getScheduleId(), "1");
                            }
                        }

                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                        }
                    }).show();
        }
    };

    /**
     * On success it closes the loading with a success message, reposts the response object and
     * returns the bar to idle.
     */
    CcCallBack<CancelReserveResBean> cancelReserveCallback = new CcCallBack<CancelReserveResBean>() {
        @Override
        public void onSuccess(CancelReserveResBean cancelReserveResult, String msg) {
            onCancelReserveResult(cancelReserveResult,msg);
        }

        @Override
        public void onFailure(String msg, int code) {
            handleRentError(msg);
        }

        public void onCancelReserveResult(CancelReserveResBean result, String msg) {
            dismissRightLoading("取消预约成功");
            // No subscriber in this fragment takes CancelReserveResBean, so the post only reaches
            // other subscribers.
            EventBus.getDefault().post(result);
            resetToMainState();
        }
    };

    /**
     * Answers finishRent from the return confirmation.
     */
    CcCallBack<FinishRentResBean> finishRentCallback = new CcCallBack<FinishRentResBean>() {
        @Override
        public void onSuccess(FinishRentResBean finishRentResult, String msg) {
            onFinishRentResult(finishRentResult,msg);
        }

        // Code -1 with the "not current rent" message clears the rent and resets the bar through
        // ReservationInvalidEvent. For code -2, msg is read into a FinishCarFailBean; state "3" shows
        // the checklist popup, every other state shows msg. A read error shows "操作失败". Other codes
        // show msg.
        @Override
        public void onFailure(String msg, int code) {
            if (-1 == code) {
                if ("不是当前租赁单，不允许还车".equals(msg)) {
                    // rentInfo is cleared before the post; posting from the main thread then runs
                    // ShowMainMapEvent here, which resets the rest of the bar.
                    rentInfo = null;
                    EventBus.getDefault().post(new TripEvents.ReservationInvalidEvent());
                    dismissErrorLoading(msg);
                } else {
                    dismissErrorLoading(msg);
                }
            } else if (1030 == code) {
                // code 1030 is left without feedback
                dismissLoading();
            } else if (-2 == code) {
                //验证车辆状态
                try {
                    // An empty msg gives null from Gson, which the next check handles; malformed
                    // JSON throws and is caught below.
                    FinishCarFailBean obj = new Gson().fromJson(msg, FinishCarFailBean.class);
                    if (obj == null) {
                        dismissErrorLoading(msg);
                    } else {
                        if ("3".equals(obj.getState())) {
                            // The plain dismiss closes the loading without an error message, so
                            // the checklist popup alone explains the refusal.
                            dismissLoading();
                            showHuanchePopup(obj);
                        } else if ("2".equals(obj.getState())) {
                            dismissErrorLoading(msg);
                        } else if ("1".equals(obj.getState())) {
                            dismissErrorLoading(msg);
                        } else {
                            dismissErrorLoading(msg);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.i(e.toString());
                    dismissErrorLoading("操作失败");
                }
            } else {
                dismissErrorLoading(msg);
            }
        }

        // Shows a loading, waits 2000 ms, then closes it with a success message, opens
        // WaitPayActivity with a NewTripBean built from the rent number, order id and type 2, and
        // posts FinishUseEvent to return the bar to idle.
        public void onFinishRentResult(final FinishRentResBean result, String msg) {
            showLoading("计费中");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissRightLoading("还车成功");
                    NewTripBean order = new NewTripBean();
                    order.setRentRecordId(result.getRentNum());
                    order.setOrderid(result.getOrderId());
                    order.setType(2);
                    startActivity(new Intent(getActivity(), WaitPayActivity.class)
                            .putExtra("intent_order", order));
                    EventBus.getDefault().post(new TripEvents.FinishUseEvent());
                }
            }, 2000);
            // These two steps run at once, before the delayed block, so the Bluetooth state
            // updates without waiting 2000 ms.
            ShareUtils.saveBlueOperatorType(3);
            EventBus.getDefault().post(new TripEvents.BlueToothStateEvent());
        }
    };

    /**
     * Either of the two listed messages also posts ReservationInvalidEvent, which resets the bar;
     * every message closes the loading with msg as the error.
     */
    private void handleRentError(String msg) {
        if ("预约单已失效".equals(msg) || "不是当前租赁单，不允许还车".equals(msg)) {
            EventBus.getDefault().post(new TripEvents.ReservationInvalidEvent());
            dismissErrorLoading(msg);
        } else {
            dismissErrorLoading(msg);
        }
    }

    /**
     * Opens a non-cancelable dialog whose positive button sends the user to this app's system
     * settings so the camera permission can be granted.
     */
    private void showCameraPermissionDialog() {
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessageText("在设置-应用-悦途-权限中开启相机权限，以正常使用相机功能。")
                .setTitleText("权限申请").setNegativeText("取消").setPositiveText("去设置")
                .setListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // NEW_TASK lets the settings screen start as a task of its own.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= 9) {
                            // From API 9, this action with a package: URI for this app opens its
                            // details page in settings.
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                }).show();
    }


}
