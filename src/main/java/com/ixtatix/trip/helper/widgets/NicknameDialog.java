/*
 * A nickname editor dialog that prefills the current value, opens the keyboard shortly after
 * creation and filters emoji input. On ok, mode 0 accepts the text only if RegularUtil.limitString
 * passes and it has at most 8 characters. Mode 1 passes any non-empty text straight to the
 * listener. Ok closes the dialog whether or not the text was accepted, cancel closes it without a
 * callback, and clear only empties the field. show is skipped while the activity is finishing.
 */
package com.ixtatix.trip.helper.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.utils.RegularUtil;
import android.support.utils.UIUtil;
import android.support.utils.UiThreadHandler;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixtatix.trip.R;

public class NicknameDialog extends Dialog implements OnClickListener {

    private EditText nicknameInput;
    private Activity activity;
    private UiThreadHandler handler = new UiThreadHandler();

    private OnNicknameConfirmListener listener;

    private String nickname;
    private String hint;

    /**
     * Any mode other than 0 or 1 makes ok close the dialog without calling the listener.
     */
    private int mode = 0;// 0: validated nickname, 1: text passed on unchecked

    public NicknameDialog(Context context, int mode) {
        super(context, R.style.alert_dialog);
        this.mode = mode;
        activity = (Activity) context;
    }

    public NicknameDialog(Context context, String nickname, int mode) {
        super(context, R.style.alert_dialog);
        this.mode = mode;
        activity = (Activity) context;
        this.nickname = nickname;
    }

    public NicknameDialog(Context context, String nickname, String hint, int mode) {
        super(context, R.style.alert_dialog);
        this.hint = hint;
        this.nickname = nickname;
        this.mode = mode;
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_change_nickname_dialog);

        setupViews();
    }

    private void setupViews() {
        nicknameInput = (EditText) findViewById(R.id.change_nickname_et);

        findViewById(R.id.change_nickname_ok_bt).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);

        nicknameInput.setText(nickname);
        // Puts the cursor after the prefilled text. A null nickname leaves the field empty, so the
        // position is 0.
        nicknameInput.setSelection(nicknameInput.getText().length());
        if (hint != null) nicknameInput.setHint(hint);


        // show the keyboard shortly after the dialog appears
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                focusAndShowKeyboard(nicknameInput);
            }
        }, 300);
        UIUtil.setEmojiFilter(nicknameInput);
    }

    /**
     * Makes the field focusable, focuses it and asks the input method to show the keyboard. A null
     * field is ignored.
     */
    public void focusAndShowKeyboard(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.change_nickname_ok_bt:
                // This local shadows the nickname field, so the prefilled value plays no part
                // here.
                final String nickname = nicknameInput.getText().toString();

                // Empty text skips every check and just closes the dialog.
                if (!TextUtils.isEmpty(nickname)) {
                    switch (mode) {
                        case 0:

                            if (RegularUtil.limitString(nickname)) {
                                // Length counts Java chars. For example, a 8-char name passes, and
                                // a 9-char one shows the account_limit toast.
                                if (nickname.length() <= 8) {
                                    if (listener != null) listener.onConfirm(nickname);
                                } else {
                                    ToastUtil.showToast(R.string.account_limit);
                                }
                            } else {
                                ToastUtil.showToast("昵称只能由汉字数字字母组成~");
                            }
                            break;
                        case 1:
                            if (listener != null) listener.onConfirm(nickname);
                            break;
                    }
                }
                // This is reached after a rejection toast as well, so the user must reopen the
                // dialog to try again.
                dismiss();
                break;
            case R.id.clear:
                nicknameInput.setText("");
                break;
        }
    }

    public void setListener(OnNicknameConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnNicknameConfirmListener {
        void onConfirm(String nickname);
    }

    public void show() {
        // prevent window leak from occur
        if (activity != null && !activity.isFinishing()) super.show();
    }
}
