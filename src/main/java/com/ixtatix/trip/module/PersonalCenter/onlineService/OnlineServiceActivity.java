package com.ixtatix.trip.module.PersonalCenter.onlineService;

import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;

import com.ixtatix.trip.R;

/**
 * 联系客服
 */
public class OnlineServiceActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the title bar to the online service string; no content view is set here.
        initTitleBarView(true, getResources().getString(R.string.online_service));
    }
}
