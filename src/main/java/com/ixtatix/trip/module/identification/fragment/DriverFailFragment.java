/*
 * Shows the failure screen for driver licence identification. Tapping the resubmit view hands
 * control back to the hosting DriverActivity so it can show the identify step again. View bindings
 * are created in onCreateView and released in onDestroyView.
 */
package com.ixtatix.trip.module.identification.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.identification.DriverActivity;

public class DriverFailFragment extends BaseFragment {
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_fail, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The cast assumes the host is a DriverActivity; any other host throws ClassCastException on
     * the click.
     */
    @OnClick(R.id.resubmit_tv)
    public void onViewClicked() {
        ((DriverActivity)getActivity()).showIdentifyAfterFail(this);
    }
}
