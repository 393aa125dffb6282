/*
 * Collects a six-digit password through six single-character boxes and submits it to the password
 * service. Typing into a box fires that box's text watcher, which records the box's position in
 * currentIndex and passes the text to handleDigitInput. handleDigitInput appends the text to
 * inputBuffer and moves focus to the next box; the sixth digit sends the buffer to resetPassword.
 * The delete key is caught in dispatchKeyEvent, and deleteLastDigit clears the last-changed box
 * and trims the buffer. The service answers through onSuccess or onFailure; a state of 1 stores
 * the password and opens the main screen.
 */
package com.ixtatix.trip.module.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.utils.CommonUtil;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.module.login.model.SettingPwdItem;
import com.ixtatix.trip.module.login.service.NewPasswordService;
import com.ixtatix.trip.module.main.acitivity.MainActivity;

/**
 * 类描述：设置密码
 */
public class SettingPwdActivity extends BaseTitleBarActivity implements IServicerObserveListener {

    private String TAG = "SettingPwdActivity";

    @BindView(R.id.pwd_1_et)
    EditText mPwd1Et;
    @BindView(R.id.pwd_2_et)
    EditText mPwd2Et;
    @BindView(R.id.pwd_3_et)
    EditText mPwd3Et;
    @BindView(R.id.pwd_4_et)
    EditText mPwd4Et;
    @BindView(R.id.pwd_5_et)
    EditText mPwd5Et;
    @BindView(R.id.pwd_6_et)
    EditText mPwd6Et;
    /**
     * The six boxes in on-screen order; indexes here are the zero-based positions used by
     * handleDigitInput and focusDigitBox.
     */
    private EditText[] pwdEditTexts;
    /**
     * Digits collected so far, one append per filled box; deleteLastDigit truncates it and
     * resetPassword receives it.
     */
    private StringBuffer inputBuffer;
    private InputMethodManager inputMethodManager;
    /**
     * One-based position of the box whose text last changed, set by each watcher before
     * handleDigitInput runs; 0 means nothing to delete.
     */
    private int currentIndex;
    /**
     * Number of boxes handleDigitInput has recorded as filled; deleteLastDigit decrements it.
     */
    private int inputLength;
    private NewPasswordService passwordService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind, and binding must come before initViews,
        // which reads the bound fields.
        setContentView(R.layout.activity_setting_pwd);
        ButterKnife.bind(this);
        bindPasswordService();
        initViews();
    }

    @SuppressLint("WrongConstant")
    private void bindPasswordService() {
        // WrongConstant is suppressed because this name is not one of Context's service constants.
        // Registering this activity as the listener is what routes resetPassword results to
        // onSuccess and onFailure.
        passwordService = (NewPasswordService) getSystemService(NewPasswordService.SERVICE_NAME);
        passwordService.getObserver().setObserverListener(this);
    }

    private void initViews() {
        initTitleBarView(false, getString(R.string.setting_pwd), getString(R.string.next));
        // The array order must match the screen, because handleDigitInput moves focus from index i
        // to i+1.
        pwdEditTexts = new EditText[6];
        pwdEditTexts[0] = mPwd1Et;
        pwdEditTexts[1] = mPwd2Et;
        pwdEditTexts[2] = mPwd3Et;
        pwdEditTexts[3] = mPwd4Et;
        pwdEditTexts[4] = mPwd5Et;
        pwdEditTexts[5] = mPwd6Et;
        inputBuffer = new StringBuffer();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Deferred so that focus and the soft keyboard are requested after the window is attached
        // and laid out; during onCreate, showSoftInput may have no effect.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputMethodManager != null) {
                    focusDigitBox(0);
                    inputMethodManager.showSoftInput(pwdEditTexts[0], 0);
                }
            }
        }, 100);
        mPwd1Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing a box with setText also fires its watcher; the empty text then changes
                // nothing in handleDigitInput.
                currentIndex = 1;
                handleDigitInput(0, s.toString());
            }
        });
        mPwd2Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentIndex = 2;
                handleDigitInput(1, s.toString());
            }
        });
        mPwd3Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentIndex = 3;
                handleDigitInput(2, s.toString());
            }
        });
        mPwd4Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentIndex = 4;
                handleDigitInput(3, s.toString());
            }
        });
        mPwd5Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentIndex = 5;
                handleDigitInput(4, s.toString());
            }
        });
        mPwd6Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentIndex = 6;
                handleDigitInput(5, s.toString());
            }
        });
    }

    @Override
    public void onTitleBarRightClick() {
        // The right title-bar button goes to the main screen without submitting a password.
        super.onTitleBarRightClick();
        CommonUtil.skipActivity(this, MainActivity.class);
    }

    /**
     * Only _NEW_PASSWORD_ replies are handled, but the spinner is stopped for any action.
     */
    @Override
    public void onSuccess(Object response, ActionType action) {
        mTitleView.stopLoading(true);
        if (action == ActionType._NEW_PASSWORD_) {
            Gson gson = new Gson();
            // The response is cast to String and parsed as JSON; state 1 is success, and any other
            // state shows the failure toast and leaves the boxes as they are.
            SettingPwdItem settingPwdItem = gson.fromJson((String) response, SettingPwdItem.class);
            if (settingPwdItem.state == 1) {
                ToastUtil.showToast(R.string.setting_pwd_suc);

                CommonUtil.skipActivity(this, MainActivity.class);
                // The trimmed password and loginType 129 are saved after the main screen is
                // requested and before this activity finishes.
                ShareUtils.putValueObject(IntentKeys.PWD, inputBuffer.toString().trim());
                ShareUtils.putValueObject("loginType", 129);
                finish();
            } else {
                ToastUtil.showToast(R.string.setting_pwd_fail);
            }
        }
    }

    @Override
    public void onFailure(String message, ActionType action) {
        mTitleView.stopLoading(true);
        ToastUtil.showToast(message);
    }

    /**
     * Makes only the box at active focusable, focused and showing a cursor, and makes the other
     * five unfocusable, so key input can land only there. For example, focusDigitBox(2) leaves
     * only the third box able to take input. An index outside 0..5 leaves no box focusable.
     */
    public void focusDigitBox(int active) {
        int i = 0;
        while (i < 6) {
            if (i == active) {
                pwdEditTexts[i].setFocusable(true);
                pwdEditTexts[i].setFocusableInTouchMode(true);
                pwdEditTexts[i].requestFocus();
                pwdEditTexts[i].requestFocusFromTouch();
                pwdEditTexts[i].setCursorVisible(true);
            } else {
                pwdEditTexts[i].setCursorVisible(false);
                pwdEditTexts[i].setFocusable(false);
            }
            ++i;
        }
    }

    /**
     * Appends the box's text, records index+1 in inputLength and focuses the next box; empty text,
     * as when a box is cleared, does nothing. Typing 1 to 6 in turn gives inputBuffer "123456" and
     * inputLength 6.
     */
    private void handleDigitInput(int index, String inputString) {
        switch (index) {
            case 0: {
                if (!TextUtils.isEmpty(inputString)) {
                    inputBuffer.append(inputString);
                    Log.i(TAG, "msb:" + inputBuffer.length());
                    focusDigitBox(1);
                    inputLength = 1;
                }
            }
            break;
            case 1: {
                if (!TextUtils.isEmpty(inputString)) {
                    inputBuffer.append(inputString);
                    Log.i(TAG, "msb:" + inputBuffer.length());
                    focusDigitBox(2);
                    inputLength = 2;
                }
            }
            break;
            case 2: {
                if (!TextUtils.isEmpty(inputString)) {
                    inputBuffer.append(inputString);
                    Log.i(TAG, "msb:" + inputBuffer.length());
                    focusDigitBox(3);
                    inputLength = 3;
                }
            }
            break;
            case 3: {
                if (!TextUtils.isEmpty(inputString)) {
                    inputBuffer.append(inputString);
                    Log.i(TAG, "msb:" + inputBuffer.length());
                    focusDigitBox(4);
                    inputLength = 4;
                }
            }
            break;
            case 4: {
                if (!TextUtils.isEmpty(inputString)) {
                    inputBuffer.append(inputString);
                    Log.i(TAG, "msb:" + inputBuffer.length());
                    focusDigitBox(5);
                    inputLength = 5;
                }
            }
            break;
            case 5: {
                if (!TextUtils.isEmpty(inputString)) {
                    inputBuffer.append(inputString);
                    Log.i(TAG, "msb:" + inputBuffer.length());
                    inputLength = 6;
                    // The sixth digit submits the password. The last box stops taking clicks and
                    // showing a cursor, the trimmed buffer goes to resetPassword, and the spinner
                    // runs until onSuccess or onFailure.
                    pwdEditTexts[5].setClickable(false);
                    pwdEditTexts[5].setCursorVisible(false);
                    passwordService.resetPassword(inputBuffer.toString().trim(), 1, null);
                    mTitleView.startLoading(this, true);
                }
            }
            break;
        }
    }


    /**
     * Clears the box at currentIndex-1, focuses it, cuts inputBuffer to that many characters and
     * steps both counters back by one. For example, after three digits both counters are 3; a
     * delete empties the third box, leaves two characters and sets both counters to 2.
     */
    private void deleteLastDigit() {
        Log.i(TAG, "index:" + currentIndex + " length:" + inputLength);
        if (currentIndex != 0) {
            if (currentIndex == inputLength) {
                // setText fires this box's watcher, which sets currentIndex to the same value just
                // before it is decremented below.
                pwdEditTexts[currentIndex - 1].setText("");
                focusDigitBox(currentIndex - 1);
            } else {
                pwdEditTexts[currentIndex - 1].setText("");
                focusDigitBox(currentIndex - 1);
            }
            // keep the collected digits in step with the cleared box
            if (inputBuffer.length() > currentIndex - 1) {
                inputBuffer.setLength(currentIndex - 1);
            }
            --inputLength;
            --currentIndex;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;
        // Returning true without calling super keeps the delete press from reaching the boxes, so
        // only deleteLastDigit removes digits; the key release goes on to super.
        if (event.getKeyCode() ==
                KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            deleteLastDigit();
            ret = true;
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }
}
