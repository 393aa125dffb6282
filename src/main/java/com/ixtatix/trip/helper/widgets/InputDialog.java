/*
 * A single-line input dialog with an optional title, hint and length cap, which hands non-empty
 * text to the listener set through setListener. Empty input shows a toast instead. In both cases
 * the dialog stays open, because the ok handler never dismisses it. show is skipped while the
 * activity is finishing.
 */
package com.ixtatix.trip.helper.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.widget.ToastUtil;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatix.trip.R;

public class InputDialog extends Dialog implements OnClickListener {

    private EditText contentEditText;
    private Activity activity;

    private String title;
    private String hint;
    private int maxLength;

    private OnInputConfirmListener listener;

    /**
     * This constructor leaves title and hint null and maxLength zero, so the layout defaults stay
     * and the length is uncapped. requestCode is not stored.
     */
    public InputDialog(Context context, int requestCode) {
        super(context, R.style.alert_dialog);

        activity = (Activity) context;
    }

    public InputDialog(Context context, String title, String hint, int maxLength) {
        super(context, R.style.alert_dialog);

        this.title = title;
        this.hint = hint;
        this.maxLength = maxLength;
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_ola_edit_dialog);

        setupViews();
    }

    private void setupViews() {
        contentEditText = (EditText) findViewById(R.id.content_et);
        findViewById(R.id.ok_bt).setOnClickListener(this);

        if (title != null) {
            ((TextView) findViewById(R.id.title_tv)).setText(title);
        }
        if (hint != null) {
            contentEditText.setHint(hint);
        }
        // A cap of zero or less means no filter is added. For example, maxLength 7 limits both
        // typing and pasting to seven characters.
        if (maxLength > 0) {
            contentEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });
        }
    }

    @Override
    public void onClick(View v) {
        String content = contentEditText.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // setListener must be called before the user presses ok, because the listener is used
            // here without a null check.
            listener.onConfirm(content);
        } else {
            ToastUtil.showToast(R.string.numberplate_is_null);
        }
    }

    public void setListener(OnInputConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnInputConfirmListener {
        void onConfirm(String content);
    }

    public void show() {
        // prevent window leak from occur
        if (activity != null && !activity.isFinishing()) super.show();
    }

}
