/*
 * Builds a non-cancelable confirmation dialog sized relative to the screen, with its content
 * inflated at construction so it is ready before show().
 */
package com.ixtatix.trip.helper.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.ixtatix.trip.R;

public class DeliverConfirmDialog extends Dialog {

    public DeliverConfirmDialog(@NonNull Context context) {
        this(context, R.style.FullCommonDialog);
    }

    public DeliverConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(false);
        Window window = getWindow();
        Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        // Height is 40% and width 65% of the default display, truncated to int, so a 1080x1920
        // screen gives a 702x768 window.
        mParams.height = (int) (mDisplay.getHeight() * 0.4);
        mParams.width = (int) (mDisplay.getWidth() * 0.65);
        window.setAttributes(mParams);
        setContentView(R.layout.dialog_deliver_confirm);
        ButterKnife.bind(this);

    }
}
