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
        // Only shows the title bar, set to the online service string.
        setContentView(R.layout.activity_online_service);
        initTitleBarView(true, getResources().getString(R.string.online_service));
    }
}
