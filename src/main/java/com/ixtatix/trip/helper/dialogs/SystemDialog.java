package com.ixtatix.trip.helper.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatix.trip.R;

/**
 * Description: 等待dialog
 */

public class SystemDialog extends AlertDialog {
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.loading_tv)
    TextView mLoadingTv;
    private String message;

    public SystemDialog(Context context) {
        this(context, 0);
    }

    /**
     * Shows the same loading layout as DialogLoading as AlertDialog's own view, which AlertDialog
     * keeps when it builds its layout at the first show. It cannot be cancelled by the back key or
     * an outside touch.
     */
    public SystemDialog(Context context, int theme) {
        super(context, theme);
        View view = getLayoutInflater().inflate(R.layout.dialog_loading, null);
        setView(view);
        ButterKnife.bind(this, view);
        // Sizing follows setView so the window wraps the content.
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
     * A null or empty message leaves the previous text in place.
     */
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) mLoadingTv.setText(message);
        this.show();
    }

    /**
     * This always resets the text to the default.
     */
    public void showLoading() {
        mLoadingTv.setText("加载中...");
        this.show();
    }
}
