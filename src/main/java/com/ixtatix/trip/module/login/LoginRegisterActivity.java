/*
 * Drives a phone-number and SMS-code login screen: two text fields, a get-code control and a login
 * button whose clickable, background and selected states are recomputed from the field contents on
 * every edit. Taps on the get-code control are caught in dispatchTouchEvent and sent to
 * LoginService, while taps on the login button pass local checks before a device-code login
 * request is sent. LoginService reports back through onSuccess and onFailure, keyed by ActionType,
 * which persist the returned identifiers, start a 60-second resend countdown or open MainActivity.
 * A login or register request is sent only when the device id read back from the IMEI key is
 * non-null; onCreate or the phone-state permission callback writes that key.
 */
package com.ixtatix.trip.module.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.base.BaseActionBarActivity;
import android.support.base.BaseActivity;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.utils.ResUtil;
import android.support.v4.app.ActivityCompat;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import android.support.utils.RegularUtil;
import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.login.model.AgreementItem;
import com.ixtatix.trip.module.login.model.CodeItem;
import com.ixtatix.trip.module.login.model.LogInItem;
import com.ixtatix.trip.module.login.model.RegisterItem;
import com.ixtatix.trip.module.login.service.LoginService;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.webview.WebViewX5Activity;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 登录注册页面
 */

public class LoginRegisterActivity extends BaseActionBarActivity implements IServicerObserveListener, ConfirmDialog.OnConfirmListener {

    @BindView(R.id.login_phone_num_clear_iv)
    ImageView login_phone_num_clear_iv;
    @BindView(R.id.login_verify_code_clear_iv)
    ImageView login_verify_code_clear_iv;
    @BindView(R.id.login_phone_et)
    EditText login_phone_et;
    @BindView(R.id.login_verify_code_et)
    EditText login_verify_code_et;
    @BindView(R.id.agreement_tv)
    TextView mAgreementTv;
    @BindView(R.id.get_code_tv)
    TextView mGetCodeTv;
    @BindView(R.id.login_btn)
    Button mLoginBtn;


    private String TAG = "LoginRegisterActivity";

    /**
     * Obtained from getSystemService under LoginService.SERVICE_NAME in initLoginService, with
     * this activity registered as its observer listener, so results of its requests arrive through
     * onSuccess or onFailure with the matching ActionType.
     */
    private LoginService loginService;
    private String deviceId;
    /**
     * Request code for the location prompt shown after login or registration; the permission
     * listeners open MainActivity only when the granted code equals it. It differs from the code 1
     * used for READ_PHONE_STATE, which is the only code onRequestPermissionsResult checks itself.
     */
    private int permissionRequestCode = 100;
    private String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};

    /**
     * Keeps code requests from overlapping: requestVerifyCode clears it before calling
     * sendVerifyCode, and both the _GET_CODE_ success and failure callbacks set it back to true.
     */
    private boolean codeSendable = true;

    /**
     * Holds the most recently started countdown; onDestroy cancels it so its ticks stop writing to
     * mGetCodeTv after the activity is destroyed.
     */
    private CodeCountDownTimer countDownTimer = null;

    /**
     * savedCode receives the code field text that onConfirm replaces with pendingCode.
     */
    private String savedCode = "";
    private String pendingCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        ButterKnife.bind(this);
        // The phone-state prompt uses request code 1, which onRequestPermissionsResult matches;
        // until it is granted the device id is not read here, and performLogin refuses to send
        // while the IMEI value it reads back is null.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);//自定义的code
        } else {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            ShareUtils.putValueObject(IntentKeys.IMEI, deviceId);
        }

        initLoginService();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant reads the device id at this point because onCreate skipped it; a
        // SecurityException from getDeviceId is caught and reported with a toast instead of ending
        // the activity.
        if (requestCode == 1) { // 读取手机状态权限
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 授权成功
                try {
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    ShareUtils.putValueObject(IntentKeys.IMEI, tm.getDeviceId());
                } catch (SecurityException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("读取手机状态权限被拒绝，不能识别手机，将导致无法登录。");
                }
            } else {
                ToastUtil.showToast("权限拒绝");
            }
        }
    }



    @SuppressLint("WrongConstant")
    private void initLoginService() {
        loginService = (LoginService) getSystemService(LoginService.SERVICE_NAME);
        loginService.getObserver().setObserverListener(this);
    }

    /**
     * 初始化默认控件
     */
    private void initViews() {
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        login_phone_num_clear_iv.setVisibility(View.INVISIBLE);
        login_verify_code_clear_iv.setVisibility(View.INVISIBLE);
        // A stored mobile value prefills the phone field, puts the cursor at its end and marks the
        // get-code control selected, which is what lets dispatchTouchEvent treat taps on it as
        // code requests.
        String memberId = ShareUtils.getStringParam(IntentKeys.MOBILE);
        if (!TextUtils.isEmpty(memberId)) {

            login_verify_code_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

            // The text watchers are attached only further down, so this setText does not run
            // onPhoneChanged; that is why the clear icon and selection state are set by hand here.
            login_phone_et.setText(memberId);
            login_phone_et.setSelection(memberId.length());
            login_phone_et.getSelectionStart();
            mGetCodeTv.setSelected(true);
            login_verify_code_et.setFocusable(true);
            login_verify_code_et.setHint(R.string.hint_code);
            login_phone_num_clear_iv.setVisibility(View.VISIBLE);


        }


        // Shows the clear icon whenever the phone field is non-empty, then recomputes both buttons
        // in afterTextChanged through onPhoneChanged.
        login_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    login_phone_num_clear_iv.setVisibility(View.INVISIBLE);
                } else {
                    login_phone_num_clear_iv.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                onPhoneChanged(s);
            }
        });

        login_verify_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    login_verify_code_clear_iv.setVisibility(View.INVISIBLE);
                } else {
                    login_verify_code_clear_iv.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                onVerifyCodeChanged(s);
            }
        });

        // Enter hides the keyboard but still returns false, so the key event is not consumed and
        // continues to the field's default handling.
        login_verify_code_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    hideSoftInput();
                    return false;
                }
                return false;
            }
        });

        // Sets the starting button state, needed because the prefill above ran before the watchers
        // existed. The button is enabled only with an 11-character phone and a 6-character code,
        // so a prefilled 11-character number with an empty code leaves it gray and unclickable.
        int phoneLen = login_phone_et.getText().length();
        int codeLen = login_verify_code_et.getText().length();

        if (phoneLen == 11 && codeLen == 6) {
            mLoginBtn.setClickable(true);
            mLoginBtn.setBackgroundResource(R.drawable.green_round_btn);
        } else {
            mLoginBtn.setClickable(false);
            mLoginBtn.setBackgroundResource(R.drawable.gray_round_btn);
        }
    }

    /**
     * With 11 characters, the login button's clickable state and background follow whether the
     * code has exactly 6 characters, and then RegularUtil decides: a valid number moves focus to
     * the code field and selects the get-code control, an invalid one shows a toast and deselects
     * both buttons.
     */
    private void onPhoneChanged(Editable s) {
        int phoneLen = s.length();

        // Only a full 11-character entry is checked against RegularUtil. Shorter or longer input
        // resets both buttons without a toast.
        if (phoneLen == 11) {
            int codeLen = login_verify_code_et.getText().length();
            if (codeLen == 6) {
                mLoginBtn.setClickable(true);
                mLoginBtn.setBackgroundResource(R.drawable.green_round_btn);
            } else {
                mLoginBtn.setClickable(false);
                mLoginBtn.setBackgroundResource(R.drawable.gray_round_btn);
            }


            if (RegularUtil.isMobileNum(s.toString())) {
                login_verify_code_et.setFocusable(true);
                login_verify_code_et.requestFocus();
                mGetCodeTv.setSelected(true);
                // In numeric input mode only a code of exactly 6 characters changes the selected
                // state, setting it, and any other length leaves it as it was; in other modes 6 or
                // more characters select it and fewer deselect it.
                if (login_verify_code_et.getInputType() == InputType.TYPE_CLASS_NUMBER) {
                    if (getVerifyCode().length() == 6) {
                        mLoginBtn.setSelected(true);
                    }
                } else {
                    if (getVerifyCode().length() >= 6) {
                        mLoginBtn.setSelected(true);
                    } else {
                        mLoginBtn.setSelected(false);
                    }
                }
            } else {
                ToastUtil.showToast(R.string.no_phone_number);
                mGetCodeTv.setSelected(false);
                mLoginBtn.setSelected(false);
            }
        } else {
            mGetCodeTv.setSelected(false);
            mLoginBtn.setSelected(false);
            mLoginBtn.setBackgroundResource(R.drawable.gray_round_btn);
            mLoginBtn.setClickable(false);
        }
    }

    /**
     * 输入验证码改变
     *
     * @param s :输入文本
     */
    private void onVerifyCodeChanged(Editable s) {
        updateLoginButtonByCode(s.toString());
    }

    /***
     * 根据密码长度更新登录按钮状态
     * @param code 密码
     */
    private void updateLoginButtonByCode(String code) {

        // The first pass enables the button on phone length alone, so an 11-character phone that
        // RegularUtil rejects leaves it clickable and performLogin reports the bad number. Only
        // for a valid phone in a numeric field is that overridden by code length: a valid phone
        // with "1234" ends gray and unclickable, while the same text in a non-numeric field stays
        // clickable with only the selected state cleared.
        int phoneLen = login_phone_et.getText().length();
        if (phoneLen == 11) {
            mLoginBtn.setBackgroundResource(R.drawable.green_round_btn);
            mLoginBtn.setClickable(true);
        } else {
            mLoginBtn.setBackgroundResource(R.drawable.gray_round_btn);
            mLoginBtn.setClickable(false);
        }


        if (RegularUtil.isMobileNum(getPhone())) {
            if (login_verify_code_et.getInputType() == InputType.TYPE_CLASS_NUMBER) {
                if (code.length() == 6) {
                    mLoginBtn.setSelected(true);
                    mLoginBtn.setBackgroundResource(R.drawable.green_round_btn);
                    mLoginBtn.setClickable(true);
                } else {
                    mLoginBtn.setSelected(false);
                    mLoginBtn.setBackgroundResource(R.drawable.gray_round_btn);
                    mLoginBtn.setClickable(false);
                }
            } else {
                if (code.length() >= 6) {
                    mLoginBtn.setSelected(true);
                } else {
                    mLoginBtn.setSelected(false);
                }
            }
        }
    }

    /**
     * 更新获取验证码部分功能
     */
    private void updateCodeButtonByCode(String code) {
        // Called from onConfirm right after the field is set to numeric input. The selected state
        // follows a code of exactly 6 characters there, the cursor is moved to the end only in the
        // non-numeric branch, and a valid phone reselects the get-code control.
        if (RegularUtil.isMobileNum(getPhone())) {
            if (login_verify_code_et.getInputType() == InputType.TYPE_CLASS_NUMBER) {
                if (code.length() == 6) {
                    mLoginBtn.setSelected(true);
                } else {
                    mLoginBtn.setSelected(false);
                }
            } else {
                if (code.length() < 6) {
                    mLoginBtn.setSelected(false);
                } else {
                    mLoginBtn.setSelected(true);
                }
                login_verify_code_et.setSelection(code.length());
            }
            mGetCodeTv.setSelected(true);

        }
    }

    /***
     * 获取手机号码
     * @return
     */
    private String getPhone() {
        // Trimmed before validation and sending, while the length checks in the watchers count the
        // raw field text, spaces included.
        return login_phone_et.getText().toString().trim();
    }

    /***
     * 获取验证码
     * @return
     */
    private String getVerifyCode() {
        return login_verify_code_et.getText().toString().trim();
    }


    @Override
    public void onConfirm(int requestCode, boolean confirmed) {
        // Runs when the user accepts the ConfirmDialog shown for login result code 3; requestCode
        // is not checked, so any ConfirmDialog reporting here takes this path. Setting the text
        // below also fires onVerifyCodeChanged before the input type changes, and
        // updateCodeButtonByCode then recomputes the selected states under numeric input.
        if (confirmed) {
            login_verify_code_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            savedCode = login_verify_code_et.getText().toString();
            login_verify_code_et.setText(pendingCode);
            mGetCodeTv.setVisibility(View.VISIBLE);
            mGetCodeTv.setFocusable(true);
            login_verify_code_et.setHint(R.string.hint_code);
            login_verify_code_et.setInputType(InputType.TYPE_CLASS_NUMBER);
            updateCodeButtonByCode(getVerifyCode());
        }
    }

    private void handleMemberInfo(String data) {
        // Parses the user-info response; only a non-null member is written to SessionManager and
        // to the nickName and handleState preferences, so a response without a member leaves
        // earlier values in place.
        Gson gson = new Gson();
        Type type = new TypeToken<UserInfoResBean>() {
        }.getType();
        UserInfoResBean userInfoModel = gson.fromJson(data, type);
        MemberItem member = userInfoModel.member;
        if (member != null) {
            SessionManager.getInstance().setMemberInfo(member);
            ShareUtils.putValueObject("nickName", member.getUserName());
            ShareUtils.putValueObject("handleState", member.getHandleState());
        }
    }

    /***
     * 点击事件
     * @param view
     */
    @OnClick({R.id.login_phone_num_clear_iv, R.id.login_btn, R.id.login_verify_code_clear_iv, R.id.agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing either field fires its text watcher, which hides the clear icon and
            // recomputes the buttons.
            case R.id.login_phone_num_clear_iv:
                login_phone_et.setText("");
                break;
            case R.id.login_verify_code_clear_iv:
                login_verify_code_et.setText("");
                break;
            // Opens the agreement page in WebViewX5Activity.
            case R.id.agreement_tv:
                WebViewX5Activity.start(this, "http://help.app.example/protocol.html ", true);
                break;
            case R.id.login_btn:
                onLoginClicked();
                break;
        }
    }

    /**
     * 登录或注册按下
     */
    private void onLoginClicked() {
        // The agreement flag is stored on every login tap, before the request and whatever its
        // outcome.
        ShareUtils.putValueObject("agreeAgreement", true);
        performLogin();

    }

    /**
     * 执行登录操作
     */
    private void performLogin() {
        // Reads the device id back from preferences rather than the deviceId field, so an id
        // stored in the permission callback is also picked up. Checks run in order: device id,
        // empty phone, phone format, empty code; the first failure shows a toast and nothing is
        // sent.
        String deviceId = ShareUtils.getStringParam(IntentKeys.IMEI);
        if (deviceId == null) {
            ToastUtil.showToast("无法获取设备号,查看权限是否被禁用!");
        } else {
            String telephoneNum = getPhone();
            String verifyCode = getVerifyCode();
            if (TextUtils.isEmpty(telephoneNum)) {
                ToastUtil.showToast(R.string.account_not_empty);

            } else if (!RegularUtil.isMobileNum(telephoneNum)) {
                showToast(R.string.no_phone_number);

            } else if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.showToast(R.string.code_not_empty);

            } else {
                loginService.loginByDeviceCode(deviceId, telephoneNum, verifyCode);
            }
        }
    }

    /***
     * 注册
     */
    private void performRegister() {
        // Same checks as performLogin except the phone format test, before calling register.
        String deviceId = ShareUtils.getStringParam(IntentKeys.IMEI);
        if (deviceId == null) {
            ToastUtil.showToast("无法获取设备号,查看权限是否被禁用!");
        } else {
            String telephoneNum = getPhone();
            String verifyCode = getVerifyCode();
            if (TextUtils.isEmpty(telephoneNum)) {
                ToastUtil.showToast(R.string.account_not_empty);
            } else if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.showToast(R.string.code_not_empty);
            } else {
                loginService.register(deviceId, telephoneNum, verifyCode);
            }
        }
    }

    @Override
    public void onSuccess(Object data, ActionType actionType) {
        // Before any result is handled, a cached photo in the app files directory named after the
        // stored mobile value followed by user_photo.png is deleted; this reads MOBILE before the
        // _LOGIN_ branch below writes the current phone into it.
        File tempFile = new File(getFilesDir().getAbsolutePath(), ShareUtils.getStringParam(IntentKeys.MOBILE) + "user_photo.png");
        if (tempFile.exists()) {
            tempFile.delete();
        }
        switch (actionType) {
            case _LOGIN_:
                LogInItem logInModel = new Gson().fromJson((String) data, LogInItem.class);
                if (logInModel != null) {
                    // The member card number and device id go to the temp preferences with a
                    // blocking commit, while the phone goes to the main preferences with apply,
                    // which writes to disk in the background.
                    SharedPreferences.Editor editor = ShareUtils.getTempEditor();
                    editor.putString(IntentKeys.MEMBER_CARD_NUM, logInModel.memberCardNum);
                    editor.putString(IntentKeys.IMEI, ShareUtils.getStringParam(IntentKeys.IMEI));
                    editor.commit();
                    SharedPreferences sharePreferences = ShareUtils.getSharePreferences();
                    sharePreferences.edit().putString(IntentKeys.MOBILE, getPhone()).apply();
                    // Login result codes: 1 means success, 2 means wrong credentials, 3 asks
                    // through ConfirmDialog (requestCode 1) and continues in onConfirm, and any other
                    // value shows a generic failure.
                    if (logInModel.code == 1) {
                        SessionManager.getInstance().saveLogin(logInModel.pkCode, logInModel.memberId);
                        // With location already granted MainActivity opens at once; otherwise a
                        // listener is registered and the prompt shown, and a denial finishes this
                        // activity without opening MainActivity. The two calls after this block
                        // run in either case, after finish() may already have been requested.
                        if (checkPermissions(locationPermissions)) {
                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                        } else {
                            BaseActivity.PermissionResultListener permissionResultListener = new BaseActivity.PermissionResultListener() {
                                @Override
                                public void onPermissionDenied(int requestCode) {
                                    finish();
                                }

                                @Override
                                public void onPermissionGranted(int requestCode) {
                                    if (requestCode == permissionRequestCode) {
                                        startActivity(new Intent(LoginRegisterActivity.this, MainActivity.class));
                                        finish();
                                    }
                                }
                            };
                            setPermissionResultListener(permissionResultListener);
                            ActivityCompat.requestPermissions(this, locationPermissions, permissionRequestCode);
                        }
                        // The code field's input type is stored as loginType; the answer to
                        // requestUserInfo arrives as _PERSON_INFO_ and goes to handleMemberInfo.
                        ShareUtils.putValueObject("loginType", login_verify_code_et.getInputType());
                        loginService.requestUserInfo();
                    } else if (logInModel.code == 2) {
                        ToastUtil.showToast("用户名或密码错误");
                    } else if (logInModel.code == 3) {
                        new ConfirmDialog(this, 1, getResources().getString(R.string.other_login), this).show();
                    } else {
                        ToastUtil.showToast("登录失败");
                    }


                }
                break;
            case _PERSON_INFO_:
                handleMemberInfo((String) data);
                break;
            case _GET_CODE_:
                // A successful code request re-arms codeSendable, starts the countdown on
                // mGetCodeTv, and stores the send time that requestVerifyCode compares against.
                codeSendable = true;
                countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, mGetCodeTv);//参数一为获取验证码的时间长度，参数二为时间流逝的单位
                countDownTimer.start();
                ShareUtils.putValueObject("codeTime", System.currentTimeMillis());
                handleCodeResult((String) data, true);
                login_verify_code_et.setFocusable(true);
                login_verify_code_et.requestFocus();
                showSoftInput(login_verify_code_et);
                break;
            case _REGISTER_:
                handleRegisterResult((String) data);
                break;
            case _AGREEMENT_:
                AgreementItem agreementModel = new Gson().fromJson((String) data, AgreementItem.class);
                // Only a non-null url opens the web page; otherwise the result is dropped.
                if (agreementModel.url != null) {
                    WebViewX5Activity.start(this, agreementModel.url, false);
                }
                break;
        }
    }


    /**
     * Registration success follows the login code-1 path without any result code check: persist
     * the card number and phone, save the session, open MainActivity directly or after the
     * location prompt, then request user info.
     */
    private void handleRegisterResult(String data) {
        Gson gson = new Gson();
        RegisterItem registerModel = gson.fromJson(data, RegisterItem.class);
        SharedPreferences.Editor editor = ShareUtils.getTempEditor();
        editor.putString(IntentKeys.MEMBER_CARD_NUM, registerModel.memberCardNum);
        editor.commit();
        SharedPreferences sharePreferences = ShareUtils.getSharePreferences();
        sharePreferences.edit().putString(IntentKeys.MOBILE, getPhone()).apply();

        SessionManager.getInstance().saveLogin(registerModel.pkCode, registerModel.memberId);
        if (checkPermissions(locationPermissions)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            BaseActivity.PermissionResultListener permissionResultListener = new BaseActivity.PermissionResultListener() {
                @Override
                public void onPermissionDenied(int requestCode) {
                    finish();
                }

                @Override
                public void onPermissionGranted(int requestCode) {
                    if (requestCode == permissionRequestCode) {
                        startActivity(new Intent(LoginRegisterActivity.this, MainActivity.class));
                        finish();
                    }
                }
            };
            setPermissionResultListener(permissionResultListener);
            ActivityCompat.requestPermissions(this, locationPermissions, permissionRequestCode);
        }

        loginService.requestUserInfo();

        File tempFile = new File(getFilesDir().getAbsolutePath(), ShareUtils.getStringParam(IntentKeys.MOBILE) + "user_photo.png");
        Log.i(TAG, "tempFile:" + tempFile.exists());
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }


    /**
     * On success the body is parsed as a CodeItem; on failure the data is split on #, so
     * "msg#{...}" shows "msg" as a toast and parses the rest. In both cases the current phone is
     * stored under MOBILE, which initViews uses to prefill the field.
     */
    private void handleCodeResult(String data, boolean success) {
        CodeItem verifyCodeModel;
        if (success) {
            verifyCodeModel = new Gson().fromJson(data, CodeItem.class);
            ShareUtils.putValueObject(IntentKeys.MOBILE, getPhone());

        } else {
            String[] dataArray = data.split("#");
            ToastUtil.showToast(dataArray[0]);
            if (dataArray.length > 1) {
                verifyCodeModel = new Gson().fromJson(dataArray[1], CodeItem.class);
            }
            ShareUtils.putValueObject(IntentKeys.MOBILE, getPhone());

        }

    }

    @Override
    public void onFailure(String data, ActionType actionType) {
        switch (actionType) {
            case _LOGIN_:
                // A failed login may still carry a result, with the message before the first # and
                // a LogInItem after it. "msg" without # is shown as is, and "msg#" splits to a
                // single element and shows "msg". Result codes are handled as in onSuccess, except
                // that code 1 opens MainActivity at once with no location prompt and no user-info
                // request.
                if (data != null) {
                    if (data.contains("#")) {
                        String[] dataArray = data.split("#");
                        if (dataArray.length > 1) {
                            String loginJson = dataArray[1];
                            LogInItem logInModel = new Gson().fromJson(loginJson, LogInItem.class);
                            if (logInModel != null) {
                                SharedPreferences.Editor editor = ShareUtils.getTempEditor();
                                editor.putString(IntentKeys.MEMBER_CARD_NUM, logInModel.memberCardNum);
                                editor.commit();
                                SharedPreferences sharePreferences = ShareUtils.getSharePreferences();
                                sharePreferences.edit().putString(IntentKeys.MOBILE, getPhone()).apply();

                                if (logInModel.code == 1) {
                                    SessionManager.getInstance().saveLogin(logInModel.pkCode, logInModel.memberId);
                                    startActivity(new Intent(this, MainActivity.class));
                                    finish();
                                } else if (logInModel.code == 2) {
                                    ToastUtil.showToast("用户名或密码错误");
                                } else if (logInModel.code == 3) {
                                    new ConfirmDialog(this, 1, getResources().getString(R.string.other_login), this).show();
                                } else {
                                    ToastUtil.showToast("登录失败");
                                }
                            } else {
                                ToastUtil.showToast(dataArray[0]);
                            }
                        } else {
                            ToastUtil.showToast(dataArray[0]);
                        }


                    } else {
                        showToast(data);
                    }
                } else {
                    ToastUtil.showToast("登陆失败,请稍候重试！");
                }
                break;
            // codeSendable is re-armed so the user can retry, but codeTime is not updated, so the
            // 60-second window from the last successful send still applies.
            case _GET_CODE_:
                codeSendable = true;
                if (data == null) {
                    ToastUtil.showToast("获取验证码失败,请稍候重试！");
                } else {
                    handleCodeResult(data, false);
                }
                break;
            case _REGISTER_:
                // Only the part before the first # is shown.
                if (data != null) {
                    if (data.contains("#")) {
                        String[] dataArray = data.split("#");
                        ToastUtil.showToast(dataArray[0]);
                    } else {
                        ToastUtil.showToast(data);
                    }
                } else {
                    ToastUtil.showToast("注册失败,请稍候重试！");
                }
                break;
            case _AGREEMENT_:
                ToastUtil.showToast(R.string.no_agreement);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Get-code taps are intercepted here instead of through a click listener: an ACTION_UP
        // inside the selected, visible mGetCodeTv is consumed and, unless ResUtil reports a fast
        // double click, requests a code. Every other event, including the ACTION_DOWN on that
        // view, goes through normal dispatch.
        int touchX = (int) ev.getRawX();
        int touchY = (int) ev.getRawY();
        boolean isHandled = true;
        if (isViewTouched(mGetCodeTv, touchX, touchY) && ev.getAction() == MotionEvent.ACTION_UP) {
            if (!ResUtil.isFastDoubleClick()) {
                requestVerifyCode();
            }
        } else {
            isHandled = super.dispatchTouchEvent(ev);
        }
        return isHandled;
    }

    /***
     * 从屏幕坐标判断view是否能接收到点击
     * @param view
     * @param touchX
     * @param touchY
     * @return
     */
    private boolean isViewTouched(View view, int touchX, int touchY) {
        // Raw screen coordinates are compared with the view's on-screen bounds, edges included: a
        // view at left 600 measuring 200 wide accepts x from 600 to 800. An unselected view never
        // counts, which is how the countdown, by deselecting the view, blocks new requests.
        if (view != null && view.isSelected() && view.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            return (touchY >= top && touchY <= bottom && touchX >= left && touchX <= right);
        } else {
            return false;
        }
    }

    /***
     * 连接服务器请求验证码
     */
    public synchronized void requestVerifyCode() {
        // Requests are refused with a toast until more than 60000 ms have passed since the
        // codeTime stored at the last successful send, so a tap 45000 ms later sends nothing. Past
        // the window, codeSendable lets one request through until a result callback re-arms it.
        if (System.currentTimeMillis() - ShareUtils.getLongParam("codeTime") > 60 * 1000) {
            if (codeSendable) {
                codeSendable = false;
                loginService.sendVerifyCode(getPhone());
            }
        } else {
            ToastUtil.showToast(R.string.often);
        }

    }

    /**
     * Countdown shown on the get-code view. Each tick writes the whole seconds left with an S
     * suffix and deselects the view, so 59400 ms left shows 59S; on finish it resets the text and
     * selects the view again so taps are accepted.
     */
    class CodeCountDownTimer extends CountDownTimer {
        private TextView textView;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);
            textView = view;

        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onFinish() {
            textView.setText("重新获取");
            textView.setSelected(true);
            textView.setClickable(true);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            textView.setText(millisUntilFinished / 1000 + "S");
            textView.setClickable(false);
            textView.setSelected(false);
        }
    }


}
