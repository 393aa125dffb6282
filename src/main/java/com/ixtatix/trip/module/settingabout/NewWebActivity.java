/*
 * Shows a web page whose address and title come from the intent extras under the keys "url" and
 * "name". The address is passed through NetConst.url before loading. Once a page finishes loading,
 * its own title replaces the one from the extras.
 */
package com.ixtatix.trip.module.settingabout;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatix.trip.R;

/**
 * Shows the page whose url and name are passed in the intent extras.
 */
public class NewWebActivity extends BaseActionBarActivity {

    @BindView(R.id.webView)
    WebView webView;
    private String title;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_new_web);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, url keeps its empty-string default and title stays null, and both are
        // still used below.
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("name");
        }
        setTitle(title);
        WebSettings webSettings = webView.getSettings();
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // With no cache, every visit fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(android.support.config.NetConst.url(url));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setTitle(view.getTitle());
            }
        });
    }
}
