/*
 * Help center screen with a title bar and back arrow, a web view showing the common-problems page,
 * and rows that place a call, open web pages in WebViewX5Activity, or open feedback. initViews
 * looks up every view by id and registers the activity as the single click listener, so onClick
 * dispatches by view id. onViewClicked is just another entry into the same switch. The web view is
 * destroyed in onDestroy after the base class has run.
 */
package com.ixtatix.trip.module.settingabout;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActivity;
import android.support.utils.CommonUtil;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.webview.WebViewX5Activity;

public class NewHelpActivity extends BaseActivity implements View.OnClickListener {
    private TextView opinionView, callView, agreementView, guideView, operationView;
    private WebView webView;
    private TextView titleText;
    private ImageView backButton;
    // bound by NewHelpActivity_ViewBinding (ButterKnife) when that binder is used
    LinearLayout usrCarGuide, FAQ, userAgreement, feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_help);
        initViews();
    }

    /**
     * Must run after setContentView, because before the layout is set every findViewById here
     * returns null. The casts assume each id names the widget type shown.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_bar_title);
        titleText.setText("帮助中心");
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        backButton.setOnClickListener(this);

        callView = (TextView) findViewById(R.id.activity_new_help_call);
        callView.setOnClickListener(this);
        operationView = (TextView) findViewById(R.id.activity_new_help_operation);
        operationView.setOnClickListener(this);
        agreementView = (TextView) findViewById(R.id.activity_new_help_agreement);
        agreementView.setOnClickListener(this);
        opinionView = (TextView) findViewById(R.id.activity_new_help_opinion);
        opinionView.setOnClickListener(this);
        guideView = (TextView) findViewById(R.id.activity_new_help_guide);
        guideView.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.activity_new_help_web);
        WebSettings webSettings = webView.getSettings();
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes the page come from the network on each load rather than from the
        // WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(android.support.config.NetConst.url("http://help.example/commonProblem.html"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    /**
     * Delegates to onClick so both entry points share one switch.
     */
    public void onViewClicked(View v) {
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_new_help_call:
                CommonUtil.toCall(this, "400-0000-000");
                break;
            case R.id.activity_new_help_operation:
                WebViewX5Activity.start(this, "http://203.0.113.10:31037", true);
                break;
            case R.id.activity_new_help_agreement:
                WebViewX5Activity.start(this, "http://help.example/protocol.html", true);
                break;
            case R.id.activity_new_help_opinion:
                // Feedback needs a signed-in session: with an access token FeedBackActivity opens,
                // and otherwise LoginRegisterActivity opens instead.
                if (SessionManager.getInstance().hasAccessToken()) {
                    startActivity(new Intent(NewHelpActivity.this, FeedBackActivity.class));
                } else {
                    startActivity(new Intent(NewHelpActivity.this, LoginRegisterActivity.class));
                }
                break;
            case R.id.activity_new_help_guide:
                WebViewX5Activity.start(this, "http://help.example/guide.html", true);
                break;
            case R.id.title_bar_back:
                finish();
                break;
            // Ids not listed here, including any other view given this listener, are ignored.
            default:
                break;

        }
    }
}
