/*
 * Shows the identification success screen; its label keeps the layout text inside IdentityActivity
 * and is switched to identify_suc_1 under any other host activity.
 */
package com.ixtatix.trip.module.identification.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.identification.IdentityActivity;

public class IdentifySucFragment extends BaseFragment  {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing null as parent leaves attaching to the fragment manager and skips
        // container-based layout params for the root.
        View rootView = inflater.inflate(R.layout.fragment_identify_suc, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = view.findViewById(R.id.identify_suc_tv);
        // The check runs each time the view is created, so it follows the current host.
        if (!(getActivity() instanceof IdentityActivity)) {
            textView.setText(R.string.identify_suc_1);
        }
    }
}
