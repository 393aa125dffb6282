/*
 * Shows the top bar of the main map screen with an input field, a scan button and a usage-info
 * button, bound through ButterKnife between onCreateView and onDestroyView. Taps reach
 * onViewClicked, which posts an EditorLocationEvent on the default EventBus, opens the scanner, or
 * starts DrawActivity. Opening the scanner needs the camera permission. When the permission is
 * missing, a listener is set on the host MainMapActivity before the request is made, and that
 * listener starts the scanner only when the result carries the same request code.
 */
package com.ixtatix.trip.module.trip.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActivity;
import android.support.utils.ResUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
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

import com.ixtatix.trip.MainMapActivity;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.CarEvents;
import com.ixtatix.trip.module.scan.ScannerActivity;
import com.ixtatix.trip.module.trip.activities.DrawActivity;

import org.greenrobot.eventbus.EventBus;

public class TopMainFragment extends Fragment {
    /**
     * 用于ButterKnife
     */
    Unbinder binder;
    /**
     * TAG，命名
     */
    private final String tag = "TopMainFragment";
    /**
     * Shared request code: requestPermissions sends it and onPermissionGranted compares against
     * it, so a grant for a different request code does not start the scanner.
     */
    private int permissionRequestCode = 100;
    private String[] permissions = new String[]{Manifest.permission.CAMERA};

    @BindView(R.id.map_input)
    TextView mMapInput;
    @BindView(R.id.map_scan)
    ImageView mMapScan;
    @BindView(R.id.map_useInfo)
    ImageView mMapUseInfo;
    @BindView(R.id.rootview)
    CardView mRootview;

    /**
     * The arguments Bundle is empty, and no code in the class reads it.
     */
    public static TopMainFragment newInstance() {
        Bundle args = new Bundle();

        TopMainFragment fragment = new TopMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openScanner() {
        // The cast requires the host to be a MainMapActivity; any other host throws
        // ClassCastException here.
        final MainMapActivity activity = (MainMapActivity) getActivity();

        if (activity.checkPermissions(permissions)) {
            Intent loginIntent = new Intent();
            loginIntent.setClass(activity, ScannerActivity.class);
            startActivityForResult(loginIntent, 1);
        } else {

            // The listener is registered before requestPermissions so that it is already in place
            // when the result arrives.
            activity.setPermissionResultListener(new BaseActivity.PermissionResultListener() {
                @Override
                public void onPermissionGranted(int requestCode) {

                    if (requestCode == permissionRequestCode) {
                        Intent loginIntent = new Intent();
                        loginIntent.setClass(activity, ScannerActivity.class);
                        startActivityForResult(loginIntent, 1);
                    }

                }

                @Override
                public void onPermissionDenied(int requestCode) {
                    ToastUtil.showToast("禁用摄像头权限，您将不能使用扫一扫功能！");
                }
            });

            ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_top_main, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here drops the view references and click listeners once the view is gone;
        // calling unbind twice on the same binder throws.
        binder.unbind();
    }

    @OnClick({R.id.map_input, R.id.map_scan, R.id.map_useInfo})
    public void onViewClicked(View view) {
        // Before any action, clicks that ResUtil.isFastDoubleClick(1000) flags as repeats are
        // dropped, on top of the debouncing in the bound click listeners.
        if (ResUtil.isFastDoubleClick(1000)) return;


        switch (view.getId()) {

            case R.id.map_input:
                EventBus.getDefault().post(new CarEvents.EditorLocationEvent());
                break;
            case R.id.map_scan:
                openScanner();
                break;
            case R.id.map_useInfo:
                Intent usetipIntent = new Intent(getActivity(), DrawActivity.class);
                startActivity(usetipIntent);
                break;
        }

    }
}
