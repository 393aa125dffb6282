/*
 * Collects suggestion or complaint text, an optional email and the type chosen in
 * FeedbackTypeDialog, then sends them through SuggestService together with the trip's plate and
 * order number shown on screen. onCreate binds the views, fills in the phone number and trip data,
 * registers the activity as the service listener and installs the emoji filter on the content
 * field. submit validates the input and starts the title-bar loading state, which onSuccess or
 * onFailure stops; success closes the screen.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.keys.IntentKeys;
import android.support.utils.RegularUtil;
import com.ixtatix.trip.helper.widgets.FeedbackTypeDialog;
import com.ixtatix.trip.module.PersonalCenter.order.model.TripItem;
import com.ixtatix.trip.module.PersonalCenter.suggest.service.SuggestService;

/**
 * Form for sending a suggestion or complaint. When a TripItem is passed under "intentFlag",
 * its order number and plate are shown and submitted too.
 */
public class SuggestActivity extends BaseTitleBarActivity implements IServicerObserveListener {
    @BindView(R.id.suggest_complaint_et)
    EditText mSuggestComplaintEt;
    @BindView(R.id.email_et)
    EditText mEmailEt;
    @BindView(R.id.phone_number_tv)
    TextView mPhoneNumberTv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.trip_type_tv)
    TextView mTripTypeTv;
    @BindView(R.id.numberplate_ll)
    LinearLayout mNumberplateLl;
    @BindView(R.id.trip_number_tv)
    TextView mTripNumberTv;
    @BindView(R.id.order_num_ll)
    LinearLayout mOrderNumLl;

    private SuggestService suggestService;
    /**
     * 1 means suggestion and 2 complaint, matching the dialog's types; it stays 1 unless the
     * dialog picks 2.
     */
    private int suggestType = 1;

    //对输入的EditText进行表情过滤
    private void setupEmojiFilter() {
        mSuggestComplaintEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence source, int start, int before, int count) {
                // Scans the whole text and then removes only the inserted range, keeping text
                // after the cursor. For example, "hello" with an emoji typed at 2 stays "hello".
                // The setText call fires this again with clean text, so it does not loop.
                if (containsEmoji(source.toString())) {
                    CharSequence filtered = TextUtils.concat(source.subSequence(0, start),
                            source.subSequence(start + count, source.length()));
                    mSuggestComplaintEt.setText(filtered);
                    //setSelection用来设置输入光标的位置
                    mSuggestComplaintEt.setSelection(start);
                    ToastUtil.showToast("不支持输入Emoji表情符号");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //这里来判断是否是表情
    private static boolean isValidChar(char codePoint) {
        // Accepts NUL, tab, LF, CR and the BMP ranges outside the surrogate block. It rejects
        // other controls below 0x20, the surrogate halves 0xD800 to 0xDFFF, and 0xFFFE and 0xFFFF.
        if (codePoint == 0x0) {
            return true;
        } else if (codePoint == 0x9) {
            return true;
        } else if (codePoint == 0xA) {
            return true;
        } else if (codePoint == 0xD) {
            return true;
        } else if ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) {
            return true;
        } else if ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) {
            return true;
        } else if ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)) {
            return true;
        }
        return false;
    }

    public static boolean containsEmoji(String source) {
        // Works on UTF-16 units, so a character above U+FFFF appears as two surrogate halves and
        // is flagged. For example, "hi😀" holds 0xD83D 0xDE00 and returns true at the first half;
        // an empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isValidChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    private void initService() {
        suggestService = (SuggestService) getSystemService(SuggestService.SERVICE_NAME);
        // Submit results reach onSuccess and onFailure through this listener.
        suggestService.getObserver().setObserverListener(this);
    }

    private void populateFields() {
        // The phone number is read from ShareUtils under IntentKeys.MOBILE and is not entered on
        // this screen.
        mPhoneNumberTv.setText(ShareUtils.getStringParam(IntentKeys.MOBILE));

        TripItem orderInfo = (TripItem) getIntent().getSerializableExtra("intentFlag");
        // Without the extra, the trip rows keep their layout visibility and their text views keep
        // the layout's text, which submit still sends.
        if (orderInfo != null) {
            mNumberplateLl.setVisibility(View.VISIBLE);
            mOrderNumLl.setVisibility(View.VISIBLE);
            mTripNumberTv.setText(orderInfo.orderNum);
            mTripTypeTv.setText(orderInfo.numberPlate);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        // Binding must come before populateFields and setupEmojiFilter, since both use the bound
        // views.
        ButterKnife.bind(this);
        initTitleBarView(true, getResources().getString(R.string.complaint_proposal));
        populateFields();
        initService();
        setupEmojiFilter();
    }

    private void submit() {
        // The content must be non-blank after trimming, but the untrimmed text is what gets sent;
        // for example, "  ok " passes and is submitted with its spaces.
        if (!TextUtils.isEmpty(mSuggestComplaintEt.getText().toString().trim())) {
            // The email is optional: an empty field skips the format check, and any other value
            // must pass RegularUtil.isEmail.
            if (TextUtils.isEmpty(mEmailEt.getText().toString()) || RegularUtil.isEmail(mEmailEt.getText().toString())) {
                // Loading starts before the request, and both onSuccess and onFailure stop it.
                mTitleView.startLoading(this);
                // Arguments follow the service's order: type, email, content, plate text, then
                // order number.
                suggestService.submitComplaint(
                        suggestType, 
                        mEmailEt.getText().toString(), 
                        mSuggestComplaintEt.getText().toString(),
                        mTripTypeTv.getText().toString(), 
                        mTripNumberTv.getText().toString());
            } else {
                ToastUtil.showToast("你填写的邮件是错误的");
            }
        } else {
            ToastUtil.showToast("请您输入投诉或建议的内容");
        }
    }

    private void showTypeDialog() {
        FeedbackTypeDialog fareDetailWindow = new FeedbackTypeDialog(this);
        fareDetailWindow.setListener(new FeedbackTypeDialog.OnFeedbackTypeListener(){
            @Override
            public void onTypeSelected(int type) {
                // A type other than 1 or 2 leaves suggestType and the label text as they were,
                // though the label color still changes.
                if (type == 1) {
                    suggestType = 1;
                    mTypeTv.setText(R.string.suggest);
                } else if (type == 2) {
                    suggestType = 2;
                    mTypeTv.setText(R.string.complaint);
                }
                mTypeTv.setTextColor(getResources().getColor(R.color.gray_1));
            }
        });
        // Both settings let the user close the dialog without choosing a type.
        fareDetailWindow.setCanceledOnTouchOutside(true);
        fareDetailWindow.setCancelable(true);
        fareDetailWindow.show();
    }

    @Override
    public void onSuccess(Object resultData, ActionType actionType) {
        mTitleView.stopLoading(true);
        ToastUtil.showToast(getString(R.string.submit_succ));
        // The screen closes only on success, so a failed submit keeps the typed text for another
        // try.
        finish();
    }

    @Override
    public void onFailure(String errorInfo, ActionType actionType) {
        mTitleView.stopLoading(true);
        ToastUtil.showToast(errorInfo);
    }

    @OnClick({R.id.type_tv, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_tv:
                showTypeDialog();
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }
}
