/*
 * Changes the account password after a verification code is obtained. Three text watchers keep the
 * shared flags current. The new and confirm fields must each reach six characters and match before
 * the get-code view is selected. A six-character code, matching passwords and a received code set
 * canSubmit. Touching the selected get-code view calls resendCode, which asks NewPasswordService
 * to send a code to the stored mobile number. Replies come back through onSuccess and onFailure
 * because initService registers this activity as the service's observer. A code reply starts a
 * 60-second countdown and fills in the code, and a successful submit stores the password and
 * leaves the screen.
 */
package com.ixtatix.trip.module.settingabout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.base.BaseTitleBarActivity;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.module.login.model.CodeItem;
import com.ixtatix.trip.module.login.service.NewPasswordService;

/**
 * 描述:修改密码
 */
public class SettingPwdActivity extends BaseTitleBarActivity implements IServicerObserveListener {

    @BindView(R.id.get_code_tv)
    TextView mGetCodeTv;
    @BindView(R.id.set_pwd_suc_tv)
    TextView mSetPwdSucTv;
    @BindView(R.id.newPass)
    EditText mNewPass;
    @BindView(R.id.newPre)
    EditText mNewPre;
    @BindView(R.id.get_code_et)
    EditText mGetCodeEt;
    @BindView(R.id.finish_btn)
    Button mFinishBtn;

    private NewPasswordService passwordService;

    /**
     * Set only by updateSubmitState, which runs only on code-field edits, and cleared by every
     * password edit. After changing a password, the code field must be edited again before submit
     * works.
     */
    private boolean canSubmit;

    private boolean newPassValid;
    private boolean newPreValid;
    private String newPassword;
    private String confirmPassword;
    private String savedPassword;

    /**
     * Set when a code reply is handled. It is required both for submit and for the countdown to
     * re-enable the code view, and it is cleared once the password is set.
     */
    private boolean codeSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);
        ButterKnife.bind(this);
        initTitleBarView(true, getResources().getString(R.string.setting_pwd));
        addTextWatchers();
        initService();
    }

    private void addTextWatchers() {

        mNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateNewPass(s.toString());
            }
        });
        mNewPre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateConfirm(s.toString());
            }
        });

        mGetCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState(s.toString());
            }
        });

    }

    private String getNewPassText() {
        return mNewPass.getText().toString().trim();
    }

    private String getConfirmText() {
        return mNewPre.getText().toString().trim();
    }

    private String getCodeText() {
        return mGetCodeEt.getText().toString().trim();
    }

    /**
     * Example: with code "123456", both passwords "abc123" and codeSent true, canSubmit is set and
     * the finish button selected; a five-digit code leaves canSubmit false. The finish button is
     * only ever selected here and is never deselected.
     */
    private void updateSubmitState(String textString) {
        canSubmit = false;
        if (textString.length() == 6) {
            if (!TextUtils.isEmpty(getNewPassText()) && !TextUtils.isEmpty(getConfirmText())
                    && getNewPassText().equals(getConfirmText())) {
                if (codeSent) {
                    canSubmit = true;
                    mFinishBtn.setSelected(canSubmit);
                }
            }
        }
    }

    /**
     * Stores the confirm text. Once it has six or more characters and the new password is valid
     * too, the get-code view is selected only when the two match. The mismatch toast needs equal
     * lengths: "abc124" against "abc123" warns, while "abc1234" does not.
     */
    private void validateConfirm(String confirmText) {
        canSubmit = false;
        confirmPassword = confirmText;
        if (confirmText.length() >= 6) {
            newPreValid = true;
            if (newPassValid && newPreValid) {
                if (confirmText.equals(newPassword)) {
                    mGetCodeTv.setSelected(true);
                } else {
                    if (confirmText.length() == newPassword.length()) {
                        ToastUtil.showToast("两次输入的密码不一致！");
                    }
                    mGetCodeTv.setSelected(false);
                }
            }
        } else {
            newPreValid = false;
            mGetCodeTv.setSelected(false);
        }
    }

    /**
     * Mirrors validateConfirm for the new-password field, without the toast. confirmPassword may
     * still be null here, in which case equals returns false.
     */
    private void validateNewPass(String newPassString) {
        canSubmit = false;
        newPassword = newPassString;
        if (newPassString.length() >= 6) {
            newPassValid = true;
            if (newPassValid && newPreValid) {
                if (newPassString.equals(confirmPassword)) {
                    mGetCodeTv.setSelected(true);
                } else {
                    mGetCodeTv.setSelected(false);
                }
            }
        } else {
            newPassValid = false;
            mGetCodeTv.setSelected(false);
        }
    }

    @SuppressLint("WrongConstant")
    public void initService() {
        // Must run before any request, since replies reach this activity only through the listener
        // set here.
        passwordService = (NewPasswordService) getSystemService(NewPasswordService.SERVICE_NAME);
        passwordService.getObserver().setObserverListener(this);
    }

    @Override
    public void onSuccess(Object tag, ActionType type) {
        if (mTitleView != null) {
            mTitleView.stopLoading(true);
        }
        switch (type) {
            case _GET_CODE_:
                savedPassword = mNewPass.getText().toString();
                countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, mGetCodeTv);
                countDownTimer.start();
                // The send time is stored so resendCode can refuse another request within 60
                // seconds.
                ShareUtils.putValueObject("codeTime", System.currentTimeMillis());
                // The success tag is JSON for CodeItem. handleCodeResponse sets codeSent before
                // putting charValue into the code field, so the code watcher fired by setText can
                // already enable submit.
                handleCodeResponse((String) tag, true);
                break;
            case _NEW_PASSWORD_:
                onPasswordSet();
                break;
            default:
                break;
        }
    }

    /**
     * Locks both controls, saves the submitted password and a login type of 129 through
     * ShareUtils, and then leaves through onBackPressed.
     */
    private void onPasswordSet() {
        ToastUtil.showToast("设置密码成功");
        mFinishBtn.setClickable(false);
        mGetCodeTv.setSelected(false);
        mGetCodeTv.setClickable(false);
        codeSent = false;
        ShareUtils.putValueObject(IntentKeys.PWD, savedPassword);
        ShareUtils.putValueObject("loginType", 129);
        mSetPwdSucTv.setVisibility(View.VISIBLE);
        onBackPressed();
    }

    @Override
    public void onFailure(String msg, ActionType type) {
        if (mTitleView != null) {
            mTitleView.stopLoading(true);
        }
        // Only the text before the first '#' is shown. String.split drops trailing empty parts, so
        // a message of just "#" yields an empty array and falls through to the generic retry
        // message.
        String[] msgList = msg.split("#");
        if (msgList != null && msgList.length > 0) {
            ToastUtil.showToast(msgList[0]);
        } else {
            ToastUtil.showToast("请求失败，请稍后重试！");
        }
    }

    /**
     * 点击 确认
     */
    @OnClick(R.id.finish_btn)
    public void onViewClicked() {
        // Does nothing until updateSubmitState has set canSubmit. The untrimmed new password is
        // what gets sent and later saved.
        if (canSubmit) {
            mTitleView.startLoading(this);
            savedPassword = mNewPass.getText().toString();
            passwordService.resetPassword(savedPassword, 2, getCodeText());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean disp = true;
        int xLoc = (int) ev.getRawX();
        int yLoc = (int) ev.getRawY();

        if (isViewTouched(mGetCodeTv, xLoc, yLoc) && ev.getAction() == MotionEvent.ACTION_UP) {
            resendCode();
        } else {
            disp = super.dispatchTouchEvent(ev);
        }
        return disp;
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included, and only
     * for a selected view. Example: a view at (100, 200) measuring 80 by 40 spans 100 to 180 and
     * 200 to 240, so a touch at (180, 220) counts.
     */
    private boolean isViewTouched(View view, int xLoc, int yLoc) {
        boolean result = false;
        if (view != null && view.isSelected()) {
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();

            if (yLoc >= top && yLoc <= bottom && xLoc >= left && xLoc <= right) {
                result = true;
            }
        }
        return result;
    }

    public synchronized void resendCode() {
        // A new request is allowed only when more than 60,000 ms have passed since the stored
        // codeTime; otherwise the "often" string resource is shown.
        if (System.currentTimeMillis() - ShareUtils.getLongParam("codeTime") > 60 * 1000) {
            mTitleView.startLoading(this, true);
            if (confirmPassword.equals(newPassword)) {
                passwordService.sendVerifyCode(ShareUtils.getStringParam(IntentKeys.MOBILE));
            } else {
                ToastUtil.showToast("两次输入的密码不一致，请重新输入！");
            }
        } else {
            ToastUtil.showToast(R.string.often);
        }
    }

    /**
     * The failure branch expects tag as a message, then '#', then CodeItem JSON; onSuccess passes
     * only success here.
     */
    private void handleCodeResponse(String tag, boolean success) {
        codeSent = success;
        if (success) {
            Gson gson = new Gson();
            CodeItem codeItem = gson.fromJson(tag, CodeItem.class);
            mGetCodeEt.setText(codeItem.charValue);
        } else {
            String[] msgList = tag.split("#");
            ToastUtil.showToast(msgList[0]);
            Gson gson = new Gson();
            CodeItem codeItem = gson.fromJson(msgList[1], CodeItem.class);
            mGetCodeEt.setText(codeItem.charValue);
        }
    }

    private CodeCountDownTimer countDownTimer = null;

    @Override
    protected void onDestroy() {
        // Cancelling keeps pending ticks from touching the code view after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    // 倒计时
    class CodeCountDownTimer extends CountDownTimer {

        private TextView codeView;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            codeView = textView;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onFinish() {
            // Re-enables the view only while codeSent is still true, so after a password change it
            // stays locked.
            if (codeSent) {
                codeView.setText("重新获取");
                codeView.setSelected(true);
                codeView.setClickable(true);
            }
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated, so 59,400 ms shows "59S". Each tick also
            // deselects the view, so isViewTouched ignores touches on it until onFinish.
            codeView.setText((millisUntilFinished / 1000) + "S");
            codeView.setClickable(false);
            codeView.setSelected(false);
        }
    }
}
