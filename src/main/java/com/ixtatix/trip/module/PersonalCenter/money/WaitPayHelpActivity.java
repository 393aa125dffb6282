/*
 * Shows a help page for a pending payment in a JavaScript-enabled WebView, with a right-hand title
 * action that opens the other-questions screen. The order id taken from the launching intent is
 * passed on to that screen.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.settingabout.OtherQueryActivity;

public class WaitPayHelpActivity extends BaseActionBarActivity {
    @BindView(R.id.webView)
    WebView webView;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_wait_pay_help);
        // Binding must follow setBaseContentView, because the WebView is looked up in the content
        // that call installs.
        ButterKnife.bind(this);
        setTitle("帮助");
        setRightTitle("其他疑问");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // orderId stays null when the intent has no extras, and it is forwarded as null in
            // that case.
            orderId = bundle.getString("orderID");
        }
        setTitleRightLinearOnclickListener(new RightLinearOnclickListener() {
            @Override
            public void onRightLinearOnclick() {
                OtherQuery();
            }
        });
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled so the help page's scripts can run.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://help.carshare.example/helpUser.html");

        webView.setWebChromeClient(new WebChromeClient());

        // A plain WebViewClient keeps links that are followed from the page inside this WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * 进入其他疑问
     */
    private void OtherQuery() {
        Intent intent = new Intent(getApplicationContext(), OtherQueryActivity.class);
        // Uses the same "orderID" key that onCreate reads.
        intent.putExtra("orderID",orderId);
        startActivity(intent);
    }
}
