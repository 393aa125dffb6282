/*
 * A two-button confirm dialog that reports which button was pressed, tagged with the caller's
 * request code. The constructors only store the texts and the listener. The views are found and
 * filled in onCreate through setupViews, so every text must be given at construction. A null or
 * empty title or button text keeps the layout's own text. show is skipped while the owning
 * activity is finishing.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatix.trip.R;

public class ConfirmDialog extends Dialog implements OnClickListener {

    private String message;
    private String title;
    private String confirmText;
    private String cancelText;

    private OnConfirmListener listener;

    private int requestCode;

    private Activity activity;

    public ConfirmDialog(Context context, int requestCode, String message, OnConfirmListener listener) {
        super(context, R.style.alert_dialog);
        this.requestCode = requestCode;
        this.message = message;
        this.listener = listener;
        // The context is cast to Activity, so it must be an Activity or construction throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    public ConfirmDialog(Context context, int requestCode, String message, String confirmText, String cancelText,
                         OnConfirmListener listener) {
        super(context, R.style.alert_dialog);
        this.requestCode = requestCode;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.listener = listener;
        activity = (Activity) context;
    }

    public ConfirmDialog(Context context, int requestCode, String title, String message, String confirmText, String cancelText, OnConfirmListener listener) {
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

        setContentView(R.layout.include_ola_dialog);

        Window dialogWindow = this.getWindow();
        // Sets the window's enter and exit animation, and the layout params are read and written
        // back unchanged.
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);

        setupViews();
    }

    private void setupViews() {
        TextView tv_title = (TextView) findViewById(R.id.title_tv);
        TextView tv_msg = (TextView) findViewById(R.id.content_tv);
        Button btn_cancel = (Button) findViewById(R.id.cancel_btn);
        Button btn_confirm = (Button) findViewById(R.id.confirm_btn);

        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // The message is set even when it is null, unlike the optional texts below.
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
        // Confirm is reported only when a listener exists, and any other case, including the
        // cancel button, takes the else branch.
        if (R.id.confirm_btn == v.getId() && listener != null) {
            // For request code 0x51 the dialog closes before the listener runs, and for every
            // other code it closes afterwards, at the end of the method.
            if (requestCode == 0x51) dismiss();
            listener.onConfirm(requestCode, true);
        } else {
            if (requestCode == 0x51) dismiss();
            // A cancel click, or a confirm click with no listener, lands here and reports
            // confirmed=false only when a listener is set.
            if (listener != null) listener.onConfirm(requestCode, false);
        }

        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm(int requestCode, boolean confirmed);
    }

    /**
     * Without a live activity the call is dropped silently, and the caller gets no signal that
     * nothing was shown.
     */
    public void show() {
        // prevent window leak from occur
        if (activity != null && !activity.isFinishing()) super.show();
    }

}
