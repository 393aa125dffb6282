package com.ixtatix.trip.module;

import android.os.Bundle;
import android.support.network.https.UpSplashHttp;
import android.support.utils.CommonUtil;

import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.webview.WebViewX5Activity;

/**
 * 启动页广告: shows the ad's h5 page (extra "url") in the web view; the splash has finished, so
 * closing the page goes on to the home screen. Extra "id" is the ad id, reported as clicked.
 */
public class AdvertisingActivity extends WebViewX5Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String adId = getIntent().getStringExtra("id");
        if (savedInstanceState == null && adId != null) {
            new UpSplashHttp().upSplash(adId, "1");
        }
    }

    @Override
    public void close() {
        CommonUtil.skipActivity(this, MainActivity.class);
        super.close();
    }
}
