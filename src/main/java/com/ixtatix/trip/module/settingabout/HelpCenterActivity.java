/*
 * Hosts the help center page in a WebView with JavaScript enabled. It exposes this activity to
 * page scripts under the name android, so the page can call close to end the screen.
 */
package com.ixtatix.trip.module.settingabout;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.base.BaseActionBarActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatix.trip.R;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActionBarActivity {
    private String tag = HelpCenterActivity.class.getSimpleName();

    @BindView(R.id.helper_wv)
    WebView mHelperWv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        setTitle("帮助中心");

        // JavaScript must be on for the page to reach the android bridge registered on the next
        // line.
        mHelperWv.getSettings().setJavaScriptEnabled(true);
        mHelperWv.addJavascriptInterface(this, "android");
        // Appends the current thread's running time in milliseconds as the query string. The full
        // address is then passed through NetConst.url before loading.
        String url = "https://help.example/?"+ SystemClock.currentThreadTimeMillis();
        mHelperWv.loadUrl(android.support.config.NetConst.url(url));
        mHelperWv.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mHelperWv.setWebViewClient(new WebViewClient());
    }

    /**
     * Page scripts call this on a WebView thread, not the UI thread. finish only ends this
     * activity.
     */
    @JavascriptInterface
    public void close(){
        finish();
    }


}
