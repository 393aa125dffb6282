/*
 * Shows the certificating screen and picks its message by host: when the activity is not an
 * IdentityActivity, the centered label is switched to certificating_1, otherwise the layout's own
 * text stays.
 */
package com.ixtatix.trip.module.identification.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.widget.CenterTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.identification.IdentityActivity;

public class CertificatingFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment manager attaches the view and root layout
        // params are not resolved against a container.
        View rootView = inflater.inflate(R.layout.fragment_certificating, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CenterTextView textView = view.findViewById(R.id.certificating_ctv);
        if (!(getActivity() instanceof IdentityActivity)) {
            textView.setText(R.string.certificating_1);
        }
    }
}
