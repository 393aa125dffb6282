/*
 * Shows a card while a car is rented and lets the user open DrawActivity or return the car through
 * a confirmation dialog. EventBus subscribers keep the current rental in rentInfo: a
 * RentSuccessEvent sets it and a FinishUseEvent clears it. The subscription lasts from onCreate to
 * onDestroy, so rentInfo keeps updating while the view is torn down and rebuilt. Clicks act only
 * once a location fix exists. The return request goes through finishRentHttp with the order id of
 * the stored rental.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.network.https.FinishRentHttp;
import android.support.utils.ResUtil;
import android.support.v7.widget.CardView;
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
import com.ixtatix.trip.helper.dialogs.OlaCommenDialog;
import com.ixtatix.trip.helper.event.TripEvents;
import com.ixtatix.trip.location.LocationHelper;
import com.ixtatix.trip.module.trip.activities.DrawActivity;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopRentFragment extends BaseFragment {
    @BindView(R.id.bar_left_img)
    ImageView mBarLeftImg;
    @BindView(R.id.top_tip)
    TextView mTopTip;
    @BindView(R.id.rent_finish)
    TextView mRentFinish;
    @BindView(R.id.rootview)
    CardView mRootview;
    /**
     * Set in onCreateView and released in onDestroyView; each binding belongs to one view
     * instance.
     */
    Unbinder unbinder;
    /**
     * Null until a RentSuccessEvent arrives, and null again after a FinishUseEvent; the return
     * dialog's confirm does nothing while it is null.
     */
    private RentCarResBean rentInfo;
    private LatLng currentLocation;
    private FinishRentHttp finishRentHttp;

    public static TopRentFragment newInstance() {
        // The argument bundle stays empty; the rental comes from events, not arguments.
        Bundle args = new Bundle();
        TopRentFragment fragment = new TopRentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_rent, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after binding, once per view, so a rebuilt view gets a new request object.
        finishRentHttp = new FinishRentHttp();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the fragment rather than the view, so events posted while the view is
        // gone still update rentInfo.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.bar_left_img, R.id.rent_finish})
    public void onViewClicked(View view) {
        // A click that ResUtil reports as a rapid repeat is dropped before any location lookup.
        if (ResUtil.isFastDoubleClick()) return;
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
            case R.id.rent_finish:
                // Cancel does nothing; confirm sends the return request for the current rental.
                OlaCommenDialog.Builder commenDialogBuilder = new OlaCommenDialog.Builder(getContext());
                commenDialogBuilder
                        .setTitle("确认还车")
                        .setMessage("还车前请检查随身物品\n请确认车辆已熄火")
                        .setNegative(new OlaCommenDialog.NegativeListener() {
                            @Override
                            public void onClick() {
                                // nothing to do on cancel
                            }
                        }, "取消")
                        .setPositive(new OlaCommenDialog.PositiveListener() {
                            @Override
                            public void onClick() {
                                // rentInfo is read when the user confirms, not when the dialog
                                // opened, so a FinishUseEvent in between turns confirm into a
                                // no-op.
                                if (rentInfo == null) return;
                                // Loading is shown only when a request is actually sent.
                                showLoading();
                                finishRentHttp.finishRent(rentInfo.getOrderId());
                            }
                        }, "还车");
                commenDialogBuilder.create().show();
                break;
        }
    }


    private void restartLocation() {
        // init runs before startLocation on every call, using this fragment's context.
        LocationHelper.getInstance().init(getContext());
        LocationHelper.getInstance().startLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishUseEvent(TripEvents.FinishUseEvent event) {
        rentInfo = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startToRent(TripEvents.RentSuccessEvent event) {
        rentInfo = event.getRentInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
