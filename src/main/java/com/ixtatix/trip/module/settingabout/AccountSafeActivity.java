/*
 * Shows the account and security screen. On create it reads a stored integer verification state
 * and turns it into a label on the identity row, and that label then decides what a tap on the row
 * does. Taps on all three rows arrive through onViewClicked. The password row opens
 * SettingPwdActivity, and the unregister row only shows a toast.
 */
package com.ixtatix.trip.module.settingabout;

import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.config.ShareUtils;
import android.support.utils.CommonUtil;
import android.support.widget.ToastUtil;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.identification.IdentityActivity;

/**
 * 账号与安全
 */

public class AccountSafeActivity extends BaseTitleBarActivity {

    /**
     * Label on the identity verification row. Its text is both the state the user sees and the
     * value onViewClicked branches on.
     */
    @BindView(R.id.identify_name_tv)
    TextView mIdentifyNameTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        ButterKnife.bind(this);
        initTitleBarView(true, getString(R.string.account_safe));
        // Must run after ButterKnife.bind, because it writes to mIdentifyNameTv.
        updateAuthState();
    }

    /**
     * @content 更新认证状态
     */
    private void updateAuthState() {
        // Values 4, 5, 6, 7 and 8 all show the verified label, 3 shows the failed label, 2 the
        // pending label and 1 the unverified label. Any other value leaves the layout's own text
        // in place.
        int state = ShareUtils.getIntParam("handleState");
        if (state == 5) {//已认证
            mIdentifyNameTv.setText(R.string.authentication);
        } else if (state == 6) {
            mIdentifyNameTv.setText(R.string.authentication);
        } else if (state == 7) {
            mIdentifyNameTv.setText(R.string.authentication);
        } else if (state == 4) {
            mIdentifyNameTv.setText(R.string.authentication);
        } else if (state == 3) {//认证失败
            mIdentifyNameTv.setText(R.string.fail_authentication);
        } else if (state == 2) {//待认证
            mIdentifyNameTv.setText(R.string.wait_authentication);
        } else if (state == 1) {//未认证
            mIdentifyNameTv.setText(R.string.no_authentication);
        } else if (state == 8) {
            mIdentifyNameTv.setText(R.string.authentication);
        }
    }

    @OnClick({R.id.identify_name_rl, R.id.unregister_account_rl, R.id.setting_pwd_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.identify_name_rl://实名认证
                // The choice is made from the label text, not the stored state. With state 6 the
                // label is the verified string, so a tap only toasts it. With state 3 the label is
                // the failed string, so the tap opens IdentityActivity.
                if (mIdentifyNameTv.getText().toString().equals(getString(R.string.authentication)))
                    ToastUtil.showToast(R.string.authentication);
                else if (mIdentifyNameTv.getText().equals(""))
                    ToastUtil.showToast("请稍候");
                else
                    CommonUtil.skipActivity(this, IdentityActivity.class);
                break;
            case R.id.setting_pwd_rl://设置密码
                CommonUtil.skipActivity(this, SettingPwdActivity.class);
                break;
            case R.id.unregister_account_rl://注销账户
                ToastUtil.showToast(R.string.no_support);
                break;
        }
    }
}
