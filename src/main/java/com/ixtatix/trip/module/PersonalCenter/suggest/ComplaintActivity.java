/*
 * Shows the complaint screen by setting its layout and a title bar labelled with the complaint
 * string, with no other behavior.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest;

import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;

import com.ixtatix.trip.R;

/**
 * 投诉
 */
public class ComplaintActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        initTitleBarView(true, getResources().getString(R.string.complaint));
    }
}
