/*
 * Shows the About screen. It inflates the layout, binds views with ButterKnife and sets the title
 * bar. The version label is the app name plus the package version name, and tapping the agreement
 * text opens it in a web view.
 */
package com.ixtatix.trip.module.settingabout;

import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.ixtatix.webview.WebViewX5Activity;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

/**
 * 关于我们: app version and the user agreement link.
 */
public class AboutActivity extends BaseTitleBarActivity {

    @BindView(R.id.about_name_version_tv)
    TextView about_name_version_tv;
    @BindView(R.id.about_protocol_tv)
    TextView about_protocol_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, or the bound TextViews stay null and the next line
        // fails.
        ButterKnife.bind(this);
        initTitleBarView(true, "关于我们");
        // For an app name "A" and version name "1.0", the label reads "A V1.0".
        about_name_version_tv.setText(getString(R.string.app_name) + " V" + AppPkgUtils.getVersionName(this));
    }

    @OnClick(R.id.about_protocol_tv)
    public void onViewClicked(View view) {
        // Opens the fixed agreement page in the app's WebViewX5Activity.
        WebViewX5Activity.start(this, "http://help.example/protocol.html", true);
    }
}
