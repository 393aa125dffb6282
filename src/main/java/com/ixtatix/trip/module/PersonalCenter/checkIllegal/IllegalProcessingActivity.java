/*
 * Shows the violation-handling help page in a WebView, with a help icon in the title bar that
 * opens the help screen through ActivityRouter. JavaScript is enabled and caching is off, so the
 * page is fetched from the network on each load.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.router.ActivityRouter;

/**
 * 违法处理
 */
public class IllegalProcessingActivity extends BaseActionBarActivity {

    @BindView(R.id.illegal_processing_web)
    WebView mWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_illegal_processing);
        ButterKnife.bind(this);
        setTitle("违法处理");
        // Sets the right title text to empty, which leaves the icon set next as the right-hand
        // action.
        setRightTitle("");
        setRightImage(R.drawable.help_center_ic);
        setTitleImgRightOnclickListener(new ImgRightOnclickListener() {
            @Override
            public void onImgRightOnclick() {
                ActivityRouter.openHelp(IllegalProcessingActivity.this);
            }
        });

        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches from the network each time, unlike the share page, which prefers
        // the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The address passes through NetConst.url before it is loaded.
        mWeb.loadUrl(android.support.config.NetConst.url("http://help.example/breakRules.html"));
    }
}
