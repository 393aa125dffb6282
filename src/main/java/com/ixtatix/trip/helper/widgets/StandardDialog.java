/*
 * A two-button dialog like ConfirmDialog, but with a separate cancel callback, and each result
 * carries the caller's request code. The constructors store the texts, and setupViews applies them
 * during onCreate. A null or empty title or button text keeps the layout default. Confirm reports
 * onConfirm(requestCode, true) and closes the dialog. Cancel reports onCancel(requestCode) and
 * does not close the dialog itself. show is skipped while the activity is finishing.
 */
package com.ixtatix.trip.helper.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatix.trip.R;

public class StandardDialog extends Dialog implements OnClickListener {

    private String message;
    private String title;
    private String confirmText;
    private String cancelText;

    private OnStandardDialogListener listener;

    private int requestCode;

    private Activity activity;

    public StandardDialog(Context context, int requestCode, String message, OnStandardDialogListener listener) {
        super(context, R.style.alert_dialog);
        this.requestCode = requestCode;
        this.message = message;
        this.listener = listener;
        // The context must be an Activity, and any other Context makes this cast fail.
        this.activity = (Activity) context;
    }

    public StandardDialog(Context context, int requestCode, String message, String confirmText, String cancelText,
                          OnStandardDialogListener listener) {
        super(context, R.style.alert_dialog);
        this.requestCode = requestCode;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.listener = listener;
        activity = (Activity) context;
    }

    public StandardDialog(Context context, int requestCode, String title, String message, String confirmText, String
            cancelText
            , OnStandardDialogListener listener) {
        super(context, R.style.alert_dialog);
        this.requestCode = requestCode;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.listener = listener;
        activity = (Activity) context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.include_standard_dialog);

        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);

        setupViews();
    }

    private void setupViews() {
        TextView tv_title = (TextView) findViewById(R.id.tv_standard_title);
        TextView tv_msg = (TextView) findViewById(R.id.tv_standard_content);
        Button btn_cancel = (Button) findViewById(R.id.standard_cancle_btn);
        Button btn_confirm = (Button) findViewById(R.id.standard_comfrim_btn);

        // The cancel button has its own handler, so it never reaches onClick below, and its
        // callback is onCancel rather than onConfirm(false).
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing in this handler dismisses the dialog, so it stays on screen after the
                // callback.
                if (listener != null) listener.onCancel(requestCode);
            }
        });
        btn_confirm.setOnClickListener(this);

        tv_msg.setText(message);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            btn_confirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            btn_cancel.setText(cancelText);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button uses this handler, so the else branch runs only for a confirm
        // with no listener, where the inner check does nothing.
        if (R.id.standard_comfrim_btn == v.getId() && listener != null) {
            listener.onConfirm(requestCode, true);
        } else {
            if (listener != null) listener.onConfirm(requestCode, false);
        }

        // Closes after every confirm click, even when there is no listener.
        dismiss();
    }

    public interface OnStandardDialogListener {
        void onCancel(int requestCode);

        /**
         * The confirm button always passes true, and false is passed only when onClick is reached
         * some other way.
         */
        void onConfirm(int requestCode, boolean confirmed);
    }

    public void show() {
        // prevent window leak from occur
        if (activity != null && !activity.isFinishing()) super.show();
    }

}
