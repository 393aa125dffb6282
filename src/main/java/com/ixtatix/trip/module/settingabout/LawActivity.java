/*
 * Shows the legal terms screen. On create it registers as the agreement service's listener, asks
 * the service for the agreement, and shows a loading state in the title bar. The reply arrives in
 * onSuccess or onFailure. A successful reply is parsed from JSON, and its url field is rendered in
 * the WebView as HTML in place of the local scroll view. The loading indicator runs during the
 * request and again while the page renders, and onPageFinished stops it.
 */
package com.ixtatix.trip.module.settingabout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.service.IServicerObserveListener;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.login.service.AgreementService;
import com.ixtatix.trip.module.login.model.AgreementItem;

/**
 * 法律条款
 */

public class LawActivity extends BaseTitleBarActivity implements IServicerObserveListener {

    /**
     * Renders the agreement HTML once it arrives.
     */
    @BindView(R.id.agreement_wv)
    WebView mWebView;
    /**
     * Stays visible until an agreement is received, after which showAgreement hides it.
     */
    @BindView(R.id.local_data_sv)
    ScrollView mLocalDataSv;

    private AgreementService agreementService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law);
        ButterKnife.bind(this);
        initTitleBarView(true, getString(R.string.legal_provisions));
        // Must come before requestAgreement, which uses agreementService and needs this activity
        // registered to receive the reply.
        bindAgreementService();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the loading state that showAgreement started for the page render.
                mTitleView.stopLoading(true);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        requestAgreement();
    }

    /**
     * @content 获取协议
     */
    private void requestAgreement() {
        agreementService.requestAgreement();
        mTitleView.startLoading(this);
    }


    /**
     * @content 绑定协议信息服务
     */
    @SuppressLint("WrongConstant")
    private void bindAgreementService() {
        // The service comes from getSystemService under the service's own name. The lint
        // suppression covers that non-platform name.
        agreementService = (AgreementService) getSystemService(AgreementService.SERVICE_NAME);
        agreementService.getObserver().setObserverListener(this);
    }

    @Override
    public void onSuccess(Object o, ActionType type) {
        mTitleView.stopLoading(true);
        switch (type) {
            case _AGREEMENT_://获取协议
                // The reply must be a JSON string. For a body like {"url":"<p>Terms</p>"}, the url
                // field holds the HTML that is passed to showAgreement.
                AgreementItem item = new Gson().fromJson((String) o, AgreementItem.class);
                // A null url leaves the local content showing and the WebView empty.
                if (item.url != null) {
                    showAgreement(item.url);
                }
                break;
        }
    }

    @Override
    public void onFailure(String msg, ActionType type) {
        mTitleView.stopLoading(true);
        switch (type) {
            case _AGREEMENT_://获取协议
                ToastUtil.showToast(R.string.no_agreement);
                break;
        }
    }


    /**
     * content is markup, not an address. It is loaded with an about:blank base, so relative links
     * inside it have no host to resolve against.
     */
    private void showAgreement(String content) {
        mLocalDataSv.setVisibility(View.GONE);
        mTitleView.startLoading(this);

        mWebView.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
    }

}
