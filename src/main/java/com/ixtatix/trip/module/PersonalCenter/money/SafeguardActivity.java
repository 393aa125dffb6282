/*
 * Shows the member's deposit screen as one of three step fragments, chosen by handleState. Each
 * onResume, and each onPaySuccess, reloads member info behind a loading indicator. The result is
 * stored in member and in SessionManager, and the matching fragment is then added. safeguardAmount
 * is read once from the "safeguard" extra and defaults to 0.0. It and member are public fields.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.UserInfoHttp;
import android.support.widget.ToastUtil;

import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.PersonalCenter.money.fragment.ChargeDepositFundFragment;
import com.ixtatix.trip.module.PersonalCenter.money.fragment.RefundsFragment;
import com.ixtatix.trip.module.PersonalCenter.money.fragment.SafeguardFragment;

public class SafeguardActivity extends BaseActionBarActivity {

    public MemberItem member;
    public double safeguardAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setBaseContentView(R.layout.activity_safeguard);
        this.setTitle("我的保证金");
        safeguardAmount = getIntent().getDoubleExtra("safeguard", 0.0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means returning from another screen shows the step for the
        // current handleState.
        loadMemberInfo();
    }

    public void loadMemberInfo() {
        this.showLoadingProgress("加载中");
        UserInfoHttp userInfoHttp = new UserInfoHttp();
        userInfoHttp.execute(new CcCallBack<UserInfoResBean>() {
            @Override
            public void onSuccess(UserInfoResBean obj, String msg) {
                handleUserInfo(obj, msg);
            }

            @Override
            public void onFailure(String msg, int code) {
                dismissLoadingProgress();
                ToastUtil.showToast(msg);
            }

            public void handleUserInfo(UserInfoResBean obj, String msg) {
                // The loading indicator is dismissed on both callbacks, before any fragment is
                // added.
                dismissLoadingProgress();
                member = obj.member;
                SessionManager.getInstance().setMemberInfo(obj.member);
                //基于handleState属性显示相应的的步骤fragment
                int step = obj.member.getHandleState();
                showStepFragment(step);
            }

        });
        userInfoHttp.obtainUserInfo();
    }

    /**
     * A paid deposit changes the member's handleState, so the step shown is read again.
     */
    public void onPaySuccess() {
        loadMemberInfo();
    }

    private void showStepFragment(int step) {
        // Below 8 shows ChargeDepositFundFragment and exactly 8 shows SafeguardFragment. 81 or 9
        // shows RefundsFragment. Any other value, such as 10, adds nothing.
        if (step < 8) {//我的保证金=>我要充值
            addSubFragmentWithoutBackStack(new ChargeDepositFundFragment());
        } else if (step == 8) {
            addSubFragmentWithoutBackStack(new SafeguardFragment());
        } else if (step == 81 || step == 9) {
            addSubFragmentWithoutBackStack(new RefundsFragment());
        }
    }
}
