/*
 * Shows an agreement page in a WebView with agree and disagree buttons; RideCarActivity.showDialog
 * opens it. Disagree just closes the screen. Agree shows a loading indicator and sends
 * RideCarAgreeHttp, and the screen closes only on success. A failure dismisses the indicator and
 * toasts the server message, leaving the screen open so the user can tap agree again.
 */
package com.ixtatix.trip.module.driver.activity;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.RideCarAgreeHttp;
import android.support.widget.ToastUtil;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.RideCarOrder;

public class RideAgreeActivity extends BaseActionBarActivity {

    private Button disagreeButton;
    private Button agreeButton;
    private WebView agreementWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.act_ride_agree);

        disagreeButton = findViewById(R.id.btnNotAgree);
        agreeButton = findViewById(R.id.btnAgree);
        agreementWebView = findViewById(R.id.webView);

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until the request reports either success or failure.
                showLoadingProgress("加载中");
                RideCarAgreeHttp agreeHttp = new RideCarAgreeHttp();
                // The callback is attached through execute before request() sends the call, and
                // both outcomes dismiss the loading indicator first.
                agreeHttp.execute(new CcCallBack() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        onAgreeSuccess((RideCarOrder) data, msg);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        dismissLoadingProgress();
                        ToastUtil.showToast(msg);
                    }

                    public void onAgreeSuccess(RideCarOrder bean, String msg) {
                        dismissLoadingProgress();
                        finish();
                    }
                });
                agreeHttp.request();
            }
        });

        WebSettings webSettings = agreementWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport plus overview mode lay the page out at its own width and scale it down to
        // fit the screen; zoom is off, so that fitted scale stays fixed.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);

        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false); // 不允许访问文件数据
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        agreementWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        agreementWebView.setVerticalScrollBarEnabled(false); //垂直不显示

        agreementWebView.loadUrl("https://baidu.com");
        // The client is set right after loadUrl. When a page finishes, its document title becomes
        // the activity title, so the title changes only after a page loads.
        agreementWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                setTitle(view.getTitle());
            }
        });
    }
}
