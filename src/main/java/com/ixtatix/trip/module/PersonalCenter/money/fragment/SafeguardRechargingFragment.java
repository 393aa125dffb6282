/*
 * Fragment that shows the safeguard amount held by its host activity. Once the activity is
 * created, showSafeguardNumber reads SafeguardActivity.safeguardAmount and writes it into
 * mSafeguardNumberTv; onDestroyView releases the view bindings through unbinder.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.SafeguardActivity;

public class SafeguardRechargingFragment extends BaseFragment{


    @BindView(R.id.safeguard_tv)
    TextView mSafeguardTv;
    @BindView(R.id.safeguard_number_tv)
    TextView mSafeguardNumberTv;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after super so the host activity is in place when the amount is read.
        showSafeguardNumber();

    }

    /**
     * The host must be a SafeguardActivity, or the cast throws ClassCastException; the double is
     * turned to text by string concatenation, so 12.5 shows as "12.5" and 30 as "30.0".
     */
    private void showSafeguardNumber(){
        double safeguardNumber = ((SafeguardActivity)getActivity()).safeguardAmount;
        mSafeguardNumberTv.setText(""+safeguardNumber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
