/*
 * Shows the help page in a WebView with JavaScript enabled and takes over link handling. Ordinary
 * links are reloaded with an extra query value and counted. A link containing "javascript" acts as
 * back: it steps back in WebView history, or closes the screen when the count is zero.
 */
package com.ixtatix.trip.module.settingabout;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.base.BaseTitleBarActivity;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatix.trip.R;

public class BeginCourseActivity extends BaseTitleBarActivity {

    private String TAG = "BeginCourseActivity";

    @BindView(R.id.helper_wv)
    WebView mHelperWv;
    private int historyDepth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
        // The thread's CPU time in milliseconds is appended as a query value, which gives the URL
        // a changing suffix.
        loadHelpPage(android.support.config.NetConst.url("http://test.carshare.example/help.html?" + SystemClock.currentThreadTimeMillis()));
    }

    private void loadHelpPage(String page) {
        mHelperWv.getSettings().setJavaScriptEnabled(true);
        mHelperWv.loadUrl(page);
        mHelperWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading url:" + url);
                if (!url.contains("javascript")) {
                    view.getSettings().setJavaScriptEnabled(true);
                    // The value is inserted before any fragment so anchors still work. For
                    // example, help.html?a=1#top becomes help.html?a=1&123#top, and help.html
                    // becomes help.html?123.
                    int hash = url.indexOf('#');
                    String base = hash >= 0 ? url.substring(0, hash) : url;
                    String fragment = hash >= 0 ? url.substring(hash) : "";
                    view.loadUrl(base + (base.indexOf('?') >= 0 ? "&" : "?") + SystemClock.currentThreadTimeMillis() + fragment);
                    // historyDepth counts the pages opened here, so back links know when the
                    // history is used up.
                    historyDepth++;
                } else {
                    if (historyDepth == 0) {
                        onBackPressed();
                    } else {
                        historyDepth--;
                        mHelperWv.goBack();
                    }
                }

                // Returning true stops the WebView from loading the tapped URL itself, because the
                // branch above has already handled it.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "onPageFinished url:" + url);
            }
        });
    }

}
