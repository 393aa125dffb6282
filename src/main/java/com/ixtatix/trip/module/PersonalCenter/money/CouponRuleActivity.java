/*
 * Shows the coupon usage rules as a web page inside a bound WebView, with JavaScript turned on.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatix.trip.R;

/**
 * 优惠券的使用规则
 */
public class CouponRuleActivity extends BaseActionBarActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_coupon_rule);
        setTitle("使用规则");
        // Binding comes after setBaseContentView so the WebView is already in the view tree when
        // ButterKnife looks it up.
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(android.support.config.NetConst.url("https://help.carshare.example/instructions.html"));
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps followed links loading inside this WebView rather than
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
    }
}
