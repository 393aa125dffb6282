/*
 * Runs the settings screen. Three rows open the account and security, help center and legal terms
 * screens. The logout button asks for confirmation before calling logout on the settings service.
 * The service reports back through onSuccess or onFailure, and both end the title bar loading
 * state. On success the stored login flag and user info are cleared and the main map screen is
 * started with an exit extra.
 */
package com.ixtatix.trip.module.settingabout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.utils.CommonUtil;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.NewMainMapActivity;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.module.settingabout.service.SettingService;

/**
 * 设置中心
 */
public class SettingActivity extends BaseTitleBarActivity implements IServicerObserveListener {

    /**
     * Set in bindSettingService. The logout branch of onViewClicked relies on it being set by
     * then.
     */
    private SettingService settingService;//设置服务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initTitleBarView(true, getResources().getString(R.string.setting));
        // Registers this activity as the service's listener, so the logout result reaches
        // onSuccess or onFailure.
        bindSettingService();
    }

    /**
     * @content 绑定服务
     */
    @SuppressLint("WrongConstant")
    public void bindSettingService() {
        // Fetched through getSystemService under the service's own name. The lint suppression
        // covers that non-platform name.
        settingService = (SettingService) getSystemService(SettingService.SERVICE_NAME);
        settingService.getObserver().setObserverListener(this);
    }

    @OnClick({R.id.account_safe_rl, R.id.help_rl, R.id.legal_provisions_rl, R.id.login_out_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_safe_rl://账号与安全
                CommonUtil.skipActivity(AccountSafeActivity.class);
                break;
            case R.id.help_rl://帮助中心
                CommonUtil.skipActivity(HelpCenterActivity.class);
                break;
            case R.id.legal_provisions_rl://法律条款
                CommonUtil.skipActivity(LawActivity.class);
                break;
            case R.id.login_out_btn://退出账户
                // A decline does nothing, so no loading state or logout request starts.
                new ConfirmDialog(this, 0, "您是否确认退出账户?", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(int position, boolean confirm) {
                        if (confirm) {
                            // Loading is shown before the request so the screen reflects the
                            // pending logout until the service replies.
                            mTitleView.startLoading(SettingActivity.this, true);
                            settingService.logout();//设置服务模块-退出账号
                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onSuccess(Object o, ActionType type) {
        mTitleView.stopLoading(true);
        // Resets the login flag and removes the stored user info before navigating, so later
        // screens read a logged-out state.
        ShareUtils.putValueObject("loginStatus",false );
        ShareUtils.putValueObject(IntentKeys.USER_INFO,null);
        Intent i = new Intent(SettingActivity.this, NewMainMapActivity.class);
        // Marks this launch with exit set to true for the main map screen.
        i.putExtra("exit", true);
        startActivity(i);
    }

    @Override
    public void onFailure(String msg, ActionType type) {
        mTitleView.stopLoading(true);
        // Shows the service's failure message unchanged.
        ToastUtil.showToast(msg);
    }
}
