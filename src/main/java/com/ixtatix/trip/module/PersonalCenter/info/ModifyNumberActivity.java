/*
 * Lets the user replace the saved mobile number in two stages behind one submit button. The first
 * tap reveals the new-number and code rows, and the second validates the input and sends the
 * change through ModifyNumberService. Service results arrive in onSuccess and onFailure because
 * onCreate registers the activity as the service's observer. A verification code is requested
 * through a touch intercept on the get-code view, and a stored "codeTime" timestamp plus
 * CodeCountDownTimer hold that view off for 60 seconds. ShareUtils keeps the current number under
 * IntentKeys.MOBILE and the pending one under IntentKeys.NEW_MOBILE.
 */
package com.ixtatix.trip.module.PersonalCenter.info;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.base.BaseTitleBarActivity;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.utils.ResUtil;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixtatix.trip.R;
import android.support.utils.RegularUtil;
import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberCodeItem;
import com.ixtatix.trip.module.PersonalCenter.info.service.ModifyNumberService;
import com.ixtatix.trip.module.login.model.CodeItem;

public class ModifyNumberActivity extends BaseTitleBarActivity implements IServicerObserveListener {

    /**
     * Set in initService; both requestCode and submitNewNumber call into it, so initService must
     * run before any tap is handled.
     */
    private ModifyNumberService modifyService;


    /**
     * Null until the first successful code request, which is why onDestroy checks it; each later
     * successful code response replaces it with a new timer.
     */
    private CodeCountDownTimer countDownTimer = null;

    @BindView(R.id.phone_number_tv)
    TextView mPhoneNumberTv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.number_et)
    EditText mNumberEt;
    @BindView(R.id.number_tv)
    LinearLayout mNumberTv;
    @BindView(R.id.image_tv)
    TextView mImageTv;
    @BindView(R.id.get_code_tv)
    TextView mGetCodeTv;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.code_tv)
    RelativeLayout mCodeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_number);

        ButterKnife.bind(this);

        initTitleBarView(true, getResources().getString(R.string.modify_number));

        mSubmitBtn.setSelected(true);

        initService();

        showPhoneNumber();

        bindTextWatchers();
    }
    @SuppressLint("WrongConstant")
    private void initService() {

        // The activity's getSystemService must return a ModifyNumberService for this name, or the
        // cast throws ClassCastException; the lint suppression covers the non-framework service
        // name.
        modifyService = (ModifyNumberService) getSystemService(ModifyNumberService.SERVICE_NAME);
        // Registering here routes every service result for both action types to onSuccess and
        // onFailure below.
        modifyService.getObserver().setObserverListener(this);
    }

    private void showPhoneNumber() {
        // Shows the saved current number; the success branch for _MODIFY_NUMBER_ overwrites this
        // key just before the screen closes.
        mPhoneNumberTv.setText(ShareUtils.getStringParam(IntentKeys.MOBILE));
    }

    @OnClick({R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // The button label is the state: the modify_number text means the rows are still
                // hidden, the replacement label means they are shown, and any other label makes
                // the tap do nothing.
                if (getString(R.string.modify_number).equals(mSubmitBtn.getText().toString())) {
                    mCodeTv.setVisibility(View.VISIBLE);
                    mNumberTv.setVisibility(View.VISIBLE);
                    mSubmitBtn.setText("确认修改手机号");
                } else if ("确认修改手机号".equals(mSubmitBtn.getText().toString())) {
                    submitNewNumber();
                }
                break;
            default:
                break;
        }
    }

    private void submitNewNumber() {
        // The phone is checked before the code, so when both are wrong only the phone toast
        // appears; the code check is length only, leaving the match to the server.
        if (RegularUtil.isMobileNum(getPhoneInput())) {
            if (getCodeInput().length() == 6) {
                // Saved before the request so the code-1 branch in onSuccess can promote it to
                // IntentKeys.MOBILE.
                ShareUtils.putValueObject(IntentKeys.NEW_MOBILE, getPhoneInput());
                modifyService.modifyNumber(getPhoneInput(), getCodeInput());
            } else {
                ToastUtil.showToast("输入的验证码不对");
            }
        } else {
            ToastUtil.showToast("输入的手机号不对");
        }
    }

    private void bindTextWatchers() {
        // Both watchers act only in afterTextChanged; each edit recomputes whether the get-code
        // view is selected, and selection is what makes it tappable in dispatchTouchEvent.
        mNumberEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateGetCodeStateByPhone(s);
            }
        });

        mCodeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateGetCodeStateByCode(s);
            }
        });
    }

    /**
     * Get-code is enabled only at exactly 11 characters that also pass RegularUtil. An invalid
     * 11-character entry toasts once per edit that lands on length 11.
     */
    private void updateGetCodeStateByPhone(Editable s) {
        int length = s.length();
        if (length == 11) {
            if (RegularUtil.isMobileNum(s.toString())) {
                mGetCodeTv.setSelected(true);
            } else {
                ToastUtil.showToast(R.string.no_phone_number);
                mGetCodeTv.setSelected(false);
            }
        } else {
            mGetCodeTv.setSelected(false);
        }
    }

    /**
     * At exactly 6 characters with a valid phone it selects get-code, at 6 with an invalid phone
     * it leaves the state unchanged, and any other length deselects. So a 5-character code
     * deselects get-code even with a valid phone, and reaching 6 selects it again.
     */
    private void updateGetCodeStateByCode(Editable s) {
        int length = s.length();
        if (length == 6) {
            if (RegularUtil.isMobileNum(getPhoneInput())) {
                mGetCodeTv.setSelected(true);
            }
        } else {
            mGetCodeTv.setSelected(false);
        }
    }


    private String getPhoneInput() {
        return mNumberEt.getText().toString().trim();
    }

    private String getCodeInput() {
        return mCodeEt.getText().toString().trim();
    }

    @Override
    public void onSuccess(Object result, ActionType ac) {
        // Runs for every action type, including _MODIFY_NUMBER_, although only requestCode starts
        // the loading indicator in this class.
        mTitleView.stopLoading(true);
        switch (ac) {

            case _GET_CODE_:
                // 60000 ms in total with a tick every 1000 ms; each tick deselects the view, which
                // blocks taps until onFinish selects it again.
                countDownTimer = new CodeCountDownTimer(60000L, 1000L, mGetCodeTv);
                countDownTimer.start();
                // requestCode's 60-second limit is measured from this stored time, not from the
                // timer.
                ShareUtils.putValueObject("codeTime", System.currentTimeMillis());
                // Records the number typed at the moment the code arrived; submitNewNumber
                // overwrites it with the submitted number, which becomes IntentKeys.MOBILE on success.
                handleCodeResponse((String) result);
                break;
            case _MODIFY_NUMBER_:
                String string = (String) result;
                MemberCodeItem item = new Gson().fromJson(string, MemberCodeItem.class);
                // Code 1 saves the new number and closes the screen, codes 2 to 5 each show their
                // own toast, and any other value does nothing beyond stopping the loading
                // indicator.
                int code = item.code;
                if (code == 1) {
                    ToastUtil.showToast(R.string.modify_phone_num_suc);
                    // Promotes the number saved in submitNewNumber to the current mobile before
                    // closing.
                    ShareUtils.putValueObject(IntentKeys.MOBILE, ShareUtils.getStringParam(IntentKeys.NEW_MOBILE));
                    finish();
                } else if (code == 2) {
                    ToastUtil.showToast("验证码超市");
                } else if (code == 3) {
                    ToastUtil.showToast("验证码不正确");
                } else if (code == 4) {
                    ToastUtil.showToast("手机号已存在");
                } else if (code == 5) {
                    ToastUtil.showToast("失败");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String msg, ActionType ctType) {
        mTitleView.stopLoading(true);
        // The service's message is shown as-is for either action type.
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from updating the TextView after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void handleCodeResponse(String string) {
        CodeItem item = new Gson().fromJson(string, CodeItem.class);
        ShareUtils.putValueObject(IntentKeys.NEW_MOBILE, getPhoneInput());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isEventConsumed = true;

        // Raw coordinates are screen-relative, which matches getLocationOnScreen in isPointInView.
        int ex = (int) ev.getRawX();
        int ey = (int) ev.getRawY();

        // An ACTION_UP inside the selected get-code view is handled here and never reaches super,
        // so the view never receives that up event. Every other event, including the matching
        // ACTION_DOWN, goes through normal dispatch.
        if (isPointInView(mGetCodeTv, ex, ey) && ev.getAction() == MotionEvent.ACTION_UP) {
            // isFastDoubleClick filters rapid repeat taps before requestCode applies its own
            // 60-second check.
            if (!ResUtil.isFastDoubleClick()) {
                requestCode();
            }
        } else {
            isEventConsumed = super.dispatchTouchEvent(ev);
        }

        return isEventConsumed;
    }

    private boolean isPointInView(View view, int ex, int ey) {
        // A deselected view counts as a miss, so the selection set by the watchers and the timer
        // doubles as the enable flag.
        if (view == null || !view.isSelected()) {
            return false;
        }
        int[] start = new int[2];
        view.getLocationOnScreen(start);

        int left = start[0];
        int top = start[1];

        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        // Bounds are inclusive. Example: a view at screen (100, 200) measuring 80 by 40 accepts x
        // from 100 to 180 and y from 200 to 240.
        return ey >= top && ey <= bottom && ex >= left && ex <= right;
    }

    /**
     * 倒计时计时器
     */
    class CodeCountDownTimer extends CountDownTimer {

        private TextView textView;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onFinish() {
            // After the countdown the view is selected again, whatever the phone field holds by
            // then.
            textView.setText("重新获取");
            textView.setSelected(true);
            textView.setClickable(true);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45300 ms left shows "45S".
            textView.setText(millisUntilFinished / 1000 + "S");
            textView.setClickable(false);
            textView.setSelected(false);
        }
    }

    public synchronized void requestCode() {

        // The comparison is strict. With codeTime stored as 1000 and the clock at 61000, the
        // difference is exactly 60000 and the request is refused; at 61001 it goes through.
        boolean canRequestNewCode = System.currentTimeMillis() - ShareUtils.getLongParam("codeTime") > 60000L;
        if (canRequestNewCode) {
            mTitleView.startLoading(this);

            // The code is requested for the saved current number, not for the number typed into
            // the phone field.
            modifyService.requestCode(ShareUtils.getStringParam(IntentKeys.MOBILE));
        } else {
            ToastUtil.showToast(R.string.often);
        }
    }

}
