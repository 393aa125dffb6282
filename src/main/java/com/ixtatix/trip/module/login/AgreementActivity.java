/*
 * Shows the user agreement in a web view. On creation it binds the layout's WebView, sets itself
 * as the listener of the agreement service's observer and asks that service for the agreement. The
 * answer comes back through onSuccess or onFailure, tagged with an action type, and only
 * _AGREEMENT_ is handled: a success carries JSON holding a url to display, and a failure shows a
 * toast.
 */
package com.ixtatix.trip.module.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.service.IServicerObserveListener;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.login.service.AgreementService;
import com.ixtatix.trip.module.login.model.AgreementItem;

public class AgreementActivity extends BaseActionBarActivity implements IServicerObserveListener {
    @BindView(R.id.agreement_wv)
    WebView mAgreementWv;
    private AgreementService agreementService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        setTitle(R.string.elc_agreement);
        // The listener is registered before the request is sent, so a reply that arrives at once
        // still finds this activity as its listener.
        initAgreementService();
        loadAgreement();
    }

    private void loadAgreement() {
        agreementService.requestAgreement();
    }

    @SuppressLint("WrongConstant")
    private void initAgreementService() {
        // The service is looked up through getSystemService by its own SERVICE_NAME, and the lint
        // suppression above covers that non-standard name.
        agreementService = (AgreementService) getSystemService(AgreementService.SERVICE_NAME);
        agreementService.getObserver().setObserverListener(this);
    }

    @Override
    public void onSuccess(Object result, ActionType type) {
        switch (type) {
            case _AGREEMENT_:
                Gson gson = new Gson();
                // The result is cast to String and parsed as JSON into AgreementItem; a reply
                // whose url is null leaves the web view empty.
                AgreementItem agreementItem = gson.fromJson((String) result, AgreementItem.class);
                if (agreementItem.url != null) {
                    showAgreementHtml(agreementItem.url);
                }
                break;
        }
    }

    @Override
    public void onFailure(String msg, ActionType type) {
        switch (type) {
            case _AGREEMENT_:
                // The failure text in msg is not shown, only the fixed no-agreement toast.
                ToastUtil.showToast(R.string.no_agreement);
                break;
        }
    }

    private void showAgreementHtml(String url) {
        mAgreementWv.loadUrl(url);
        mAgreementWv.loadDataWithBaseURL("about:blank", url, "text/html", "utf-8", null);
    }
}
