/*
 * Shows the phone-number screen with a title bar whose right-side action is labelled with the next
 * string and opens ModifyNumberActivity.
 */
package com.ixtatix.trip.module.PersonalCenter.info;

import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.utils.CommonUtil;

import butterknife.ButterKnife;

import com.ixtatix.trip.R;

/**
 * 手机号码
 */

public class NumberActivity extends BaseTitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);
        ButterKnife.bind(this);
        initTitleBarView(true, getResources().getString(R.string.modify_number),getString(R.string.next));
    }

    @Override
    public void onTitleBarRightClick() {
        super.onTitleBarRightClick();
        // The title bar's right-side tap is the only path from this screen to
        // ModifyNumberActivity.
        CommonUtil.skipActivity(this,ModifyNumberActivity.class);
    }
}
