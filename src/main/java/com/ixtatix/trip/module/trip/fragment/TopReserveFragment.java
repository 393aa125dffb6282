/*
 * Cancelling a reservation takes two network steps chained through callbacks. A ReserveResBean
 * posted on EventBus is stored as reserveInfo. A cancel tap asks reserveTimesHttp for that
 * schedule's cancel count, and the reply opens a confirmation dialog. Confirming calls
 * cancelReserveHttp, whose success is shown and then posted on EventBus. Both request objects
 * receive their callbacks in onViewCreated, so every later request on them reports there, and
 * clicks act only after LocationHelper has a position.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.network.CcCallBack;
import android.support.network.https.CancelReserveHttp;
import android.support.network.https.ReserveTimesHttp;
import android.support.v7.widget.CardView;
import android.support.widget.ToastUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.R;
import com.ixtatix.trip.location.LocationHelper;
import com.ixtatix.trip.module.trip.activities.DrawActivity;
import com.ixtatix.trip.module.trip.service.resonse.CancelReserveResBean;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;
import com.ixtatix.trip.module.trip.model.ReserveTimeBean;
import com.ixtatix.trip.views.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Top card shown while a car is reserved. Both network requests start from the cancel button.
 */
public class TopReserveFragment extends BaseFragment {
    @BindView(R.id.bar_left_img)
    ImageView mBarLeftImg;
    @BindView(R.id.top_title)
    TextView mTopTitle;
    @BindView(R.id.rootview)
    CardView mRootview;
    @BindView(R.id.car_cancel_reserve)
    TextView mCarCancelReserve;
    Unbinder unbinder;
    private LatLng currentLocation;
    private CancelReserveHttp cancelReserveHttp;
    /**
     * Null until a ReserveResBean event arrives; while it is null, both the cancel tap and the
     * dialog's confirm do nothing.
     */
    private ReserveResBean reserveInfo;
    private ReserveTimesHttp reserveTimesHttp;

    public static TopReserveFragment newInstance() {
        Bundle args = new Bundle();
        TopReserveFragment fragment = new TopReserveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_reserve, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Created with the fragment, before any view exists, and handed to reserveTimesHttp in
     * onViewCreated.
     */
    CcCallBack<ReserveTimeBean> reserveTimesCallback = new CcCallBack<ReserveTimeBean>() {
        @Override
        public void onSuccess(ReserveTimeBean response, String message) {
            // Each success reply opens a new dialog, with the reply's cancel count inserted into
            // the message text.
            showCancelDialog(response, message);
        }

        @Override
        public void onFailure(String message, int errorCode) {
            // A failed count lookup only shows a toast; no dialog appears and no loading state was
            // started.
            ToastUtil.showToast(message);
        }

        public void showCancelDialog(final ReserveTimeBean response, String message) {
            final CommonDialog dialog = new CommonDialog(getContext());
            // Not cancelable, so back presses and outside taps don't close it; only the two
            // buttons dismiss it.
            dialog.setCancelable(false);
            dialog.setMessageText("您是否确认取消预约？\n每日您可取消3次\n当前第 " + response.getCancelTime() + "次取消")
                    .setTitleText("取消预约")
                    .setNegativeText("我在想想")
                    .setPositiveText("确认取消")
                    .setListener(new CommonDialog.DialogClickListener() {
                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            // reserveInfo is checked again at confirm time because an event can
                            // replace it while the dialog is open.
                            if (reserveInfo != null) {
                                // Loading starts only here, and the cancel callback ends it with
                                // dismissErrorLoading on both success and failure.
                                showLoading();
                                cancelReserveHttp.cancelReserve(reserveInfo.getScheduleId(), "1");
                            }
                        }
                    }).show();
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelReserveHttp = new CancelReserveHttp();
        // Only sets the callback; the request is sent once the user confirms the cancel dialog.
        cancelReserveHttp.execute(new CcCallBack<CancelReserveResBean>() {
            @Override
            public void onSuccess(CancelReserveResBean response, String message) {
                handleCancelResult(response, message);
            }

            @Override
            public void onFailure(String message, int errorCode) {
                dismissErrorLoading(message);
            }

            public void handleCancelResult(CancelReserveResBean response, String message) {
                // The success text goes through dismissErrorLoading, which ends the loading state
                // started at confirm.
                dismissErrorLoading("取消预约成功");
                // The CancelReserveResBean object itself is posted, so subscribers must take that
                // type.
                EventBus.getDefault().post(response);
            }

        });

        // Requested on each tap of the cancel button; each response shows a new dialog.
        reserveTimesHttp = new ReserveTimesHttp();
        reserveTimesHttp.execute(reserveTimesCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.bar_left_img, R.id.top_title, R.id.car_cancel_reserve})
    public void onViewClicked(View view) {
        // The location is read on every click, including top_title, which then falls through to
        // the default branch.
        currentLocation = LocationHelper.getInstance().getLatLng();
        // Without a known position, request a new location fix instead of handling the click
        if (currentLocation == null) {
            restartLocation();
            return;
        }
        switch (view.getId()) {
            case R.id.bar_left_img:
                startActivity(new Intent(getActivity(), DrawActivity.class));
                break;
            case R.id.car_cancel_reserve:
                if (reserveInfo != null) {
                    // Only starts the count lookup; the dialog and the cancel request follow from
                    // reserveTimesCallback.
                    reserveTimesHttp.getReserveTimes(reserveInfo.getScheduleId());
                }
                break;
            default:
                break;
        }
    }

    private void restartLocation() {
        // init runs before startLocation on every call, using this fragment's context.
        LocationHelper.getInstance().init(getContext());
        LocationHelper.getInstance().startLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startReserve(ReserveResBean reserveInfo) {
        this.reserveInfo = reserveInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
