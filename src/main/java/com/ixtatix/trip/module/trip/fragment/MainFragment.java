/*
 * Home screen with one button that asks for a recommended car near the user. onViewCreated creates
 * the recommend request with a callback. On success, that callback shows a confirmation and posts
 * a RecommendSuccessEvent carrying the result on EventBus. A tap on the button then calls
 * getRecommendCar with the current location. Failures only show the error text.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.network.CcCallBack;
import android.support.network.https.RecommendCarHttp;
import android.support.network.https.ReserveCarHttp;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.R;
import com.ixtatix.trip.location.LocationHelper;
import com.ixtatix.trip.helper.event.TripEvents;
import com.ixtatix.trip.module.trip.service.resonse.CarMapResBean;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class MainFragment extends BaseFragment {

    @BindView(R.id.bt_main_frag_use)
    Button mBtMainFragUse;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder binder;
    private ReserveCarHttp reserveCarHttp;
    private LatLng location;
    private RecommendCarHttp recommendCarHttp;
    /**
     * On success, posts the ReserveResBean itself on EventBus, so subscribers receive it by its
     * type rather than through a wrapper event.
     */
    private CcCallBack<ReserveResBean> recommendCallBack = new CcCallBack<ReserveResBean>() {
        @Override
        public void onSuccess(ReserveResBean result, String msg) {
            EventBus.getDefault().post(result);
            dismissLoading();
        }

        @Override
        public void onFailure(String error, int code) {
            dismissErrorLoading(error);
        }
    };

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main2, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request object must exist before the button is tapped, because onViewClicked calls
        // it without a null check; view creation comes before any tap.
        recommendCarHttp = new RecommendCarHttp();
        recommendCarHttp.execute(new CcCallBack<CarMapResBean>() {
            @Override
            public void onSuccess(CarMapResBean recommendResult, String msg) {
                dismissRightLoading("已经为您推荐车辆");
                EventBus.getDefault().post(new TripEvents.RecommendSuccessEvent(recommendResult));
            }

            @Override
            public void onFailure(String error, int code) {
                dismissErrorLoading(error);
            }
        });
    }


    /**
     * Passes the device number and recommendNumber through unchanged with the current coordinates,
     * then shows loading.
     */
    private void reserveCar(String deviceNo, int recommendNumber) {
        LatLng location = LocationHelper.getInstance().getLatLng();
        reserveCarHttp.reserveCar(deviceNo, location.latitude, location.longitude, recommendNumber);
        showLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @OnClick(R.id.bt_main_frag_use)
    public void onViewClicked() {
        location = LocationHelper.getInstance().getLatLng();
        // With no location yet, this triggers a location request and drops the tap; a later tap
        // sends the recommendation request.
        if (location == null) {
            LocationHelper.getInstance().requestLocation();
            return;
        }
        recommendCarHttp.getRecommendCar(location.latitude, location.longitude);
    }

}
