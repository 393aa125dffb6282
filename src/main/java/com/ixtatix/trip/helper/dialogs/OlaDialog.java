/*
 * Shows a prompt dialog near the bottom of the screen with a title, a message, a close icon and up
 * to two buttons. The constructor applies the style, inflates the layout, binds the views, sizes
 * the window and makes the dialog non-cancelable; the with* methods then set texts and listeners
 * and return the same dialog for chaining. Clicks on the three controls all reach onViewClicked,
 * which always dismisses for close but dismisses for a button only when that button has a
 * listener.
 */
package com.ixtatix.trip.helper.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class OlaDialog extends Dialog {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.dialog_image)
    ImageView mDialogImage;
    @BindView(R.id.dialog_message)
    TextView mDialogMessage;
    @BindView(R.id.dialog_negative)
    TextView mDialogNegative;
    @BindView(R.id.column_line)
    View mColumnLine;
    @BindView(R.id.dialog_positive)
    TextView mDialogPositive;

    private PositiveListener positiveListener;
    private NegativeListener negativeListener;


    public OlaDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogs);
        setContentView(R.layout.dialog_ola_layout);
        // Binding must come first, because every with* method writes to view fields that are only
        // filled in here.
        ButterKnife.bind(this);

        Window window = this.getWindow();
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Both sizes are fractions of the display, so a 1080 by 1920 pixel screen gives a width of
        // 648 and a height of 960.
        lp.height = (int) (display.getHeight() * 0.5); // 高度设置为屏幕的0.5
        lp.width = (int) (display.getWidth() * 0.6); // 宽度设置为屏幕的0.6
        lp.gravity = Gravity.BOTTOM; // 提示框显示在屏幕底部
        // Lifts the dialog 45dp above the bottom edge, converted to pixels for the current
        // density.
        lp.y = DensityUtil.dp2px(45.0F); // 距离底部45dp

        window.setAttributes(lp);
        this.getWindow().setAttributes(lp);

        // The back key and touches outside the dialog are ignored, so within the dialog only the
        // close icon or a button that has a listener dismisses it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public OlaDialog withNegativeButton(NegativeListener listener, String text) {
        this.negativeListener = listener;
        mDialogNegative.setText(text);
        mDialogNegative.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Makes the button visible and stores the listener; calling this again replaces the earlier
     * listener and text.
     */
    public OlaDialog withPositiveButton(PositiveListener listener, String text) {
        this.positiveListener = listener;
        mDialogPositive.setVisibility(View.VISIBLE);
        mDialogPositive.setText(text);
        return this;
    }

    public OlaDialog withTitle(String msg) {
        mTitle.setText(msg);
        return this;
    }

    public OlaDialog withMessage(String msg) {
        mDialogMessage.setText(msg);
        return this;
    }

    @OnClick({R.id.close, R.id.dialog_negative, R.id.dialog_positive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.dialog_negative:
                // With no listener set, the button runs nothing and does not dismiss, so the
                // dialog stays open.
                if (negativeListener != null) {
                    negativeListener.onClick();
                    dismiss();
                }

                break;
            case R.id.dialog_positive:
                if (positiveListener != null) {
                    positiveListener.onClick();
                    dismiss();
                }
                break;
        }
    }


    public interface PositiveListener {
        void onClick();
    }

    public interface NegativeListener {
        void onClick();
    }
}
