/*
 * Small fixed-size dialog that asks the user to complete their personal information. OK opens
 * PersonInfoActivity and then dismisses the dialog; cancel only dismisses it. The layout is
 * inflated in onCreateView, its buttons are bound once the host activity is created, and the
 * window is sized in onStart.
 */
package com.ixtatix.trip.module.PersonalCenter.money.pay;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.utils.DensityUtil;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.info.PersonInfoActivity;

public class AuthenticationDialog extends DialogFragment implements View.OnClickListener {

    private TextView titleText;
    private TextView describeText;
    private TextView cancelButton;
    private TextView okButton;

    public static AuthenticationDialog newInstance() {
        AuthenticationDialog fragment = new AuthenticationDialog();
        Bundle args = new Bundle();
        // The bundle is empty; nothing is read back from the arguments.
        fragment.setArguments(args);
        return fragment;
    }

    public AuthenticationDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Drops the platform title bar; this has to happen before the dialog's content is set,
        // which is why it sits in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_authentication, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        initViews();
    }

    private void initViews() {
        titleText = (TextView) getView().findViewById(R.id.dialog_authentication_title);
        describeText = (TextView) getView().findViewById(R.id.dialog_authentication_describe);
        cancelButton = (TextView) getView().findViewById(R.id.dialog_authentication_cancel);
        cancelButton.setOnClickListener(this);
        okButton = (TextView) getView().findViewById(R.id.dialog_authentication_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 310 x 160 dp are converted to pixels for the current screen density.
        params.width = DensityUtil.dip2px(getActivity(), 310);
        params.height = DensityUtil.dip2px(getActivity(), 160);
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_authentication_ok:
                // No break: after launching the profile screen, control falls into the cancel
                // case, so the dialog is dismissed either way.
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
            case R.id.dialog_authentication_cancel:
                dismiss();
                break;
        }
    }
}
