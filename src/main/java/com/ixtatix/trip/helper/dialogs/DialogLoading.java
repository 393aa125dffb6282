/*
 * A non-cancelable, wrap-content loading dialog with a progress bar and one line of text. The
 * constructor inflates the layout, binds mProgress and mLoadingTv through ButterKnife and then
 * sizes the window; showMessage and showLoading set the text and show the dialog.
 */
package com.ixtatix.trip.helper.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatix.trip.R;

/**
 * Description: 等待dialog
 */

public class DialogLoading extends Dialog {
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.loading_tv)
    TextView mLoadingTv;
    private String message;

    public DialogLoading(Context context) {
        this(context, R.style.CustomDialog);
    }

    public DialogLoading(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null or empty message keeps whatever text the view already holds, such as the text from an
     * earlier call.
     */
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            mLoadingTv.setText(message);
        }
        this.show();
    }

    public void showLoading() {
        // Always resets the text, so a later showMessage with an empty message shows this default.
        mLoadingTv.setText("加载中...");
        this.show();
    }
}
