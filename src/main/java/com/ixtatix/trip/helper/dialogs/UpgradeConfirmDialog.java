/*
 * Presents an in-app upgrade prompt whose button presses are routed to an OnConfirmActionListener
 * according to a mode number. The constructor inflates the layout and wires both buttons to this
 * dialog. showConfirm must then be called to set the mode, the negative-button text and the
 * message, and to show the dialog. onClick maps each button and mode to one listener callback, and
 * the dialog does not dismiss itself, so the listener decides what happens next.
 */
package com.ixtatix.trip.helper.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.utils.ResUtil;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatix.trip.R;

public class UpgradeConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView contentText;
    private Button negativeButton;
    private Button positiveButton;
    /**
     * Optional; every callback is skipped while it is null, for example after clearActionListener.
     */
    private OnConfirmActionListener listener;

    /**
     * Set only by showConfirm. Before that it is 0, which makes the negative button do nothing and
     * the positive button call onPositiveClick.
     */
    private int mode;

    public UpgradeConfirmDialog(@NonNull Context context) {
        this(context, R.style.alert_dialog);
    }


    public UpgradeConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
        setContentView(R.layout.dialog_check_upgrade_in_app);
        negativeButton = (Button) findViewById(R.id.negative_btn);
        negativeButton.setOnClickListener(this);
        positiveButton = (Button) findViewById(R.id.positive_btn);
        positiveButton.setOnClickListener(this);
        contentText = (TextView) findViewById(R.id.tv_content);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Disables both back-key and outside-touch cancelling, so the prompt can only be left through
     * its buttons. Both ids are string resources, and the positive button keeps the text from its
     * layout.
     */
    public void showConfirm(int mode, int negativeTextRes, int contentOutsideRes) {
        this.mode = mode;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        String negativeText = getContext().getResources().getString(negativeTextRes);
        negativeButton.setText(negativeText);

        String contentIn = getContext().getResources().getString(contentOutsideRes);
        contentText.setText(contentIn);

        show();
    }


    public void setActionListener(OnConfirmActionListener listener) {
        this.listener = listener;
    }

    public void clearActionListener() {
        this.listener = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void onClick(View v) {
        // Clicks that ResUtil.isFastDoubleClick() flags are dropped entirely, so a quick second
        // tap fires no callback.
        if (!ResUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.negative_btn:
                    // Modes 1 and 3 map to onNegativeClick and mode 2 to onSecondaryClick; any
                    // other mode ignores the press.
                    switch (mode) {
                        case 1:
                            if (listener != null) {
                                listener.onNegativeClick();
                            }
                            break;
                        case 2:
                            if (listener != null) {
                                listener.onSecondaryClick();
                            }

                            break;
                        case 3:
                            if (listener != null) {
                                listener.onNegativeClick();
                            }
                            break;
                    }
                    break;
                case R.id.positive_btn:
                    // Only mode 3 uses onAltPositiveClick; every other mode, including 0, calls
                    // onPositiveClick.
                    switch (mode) {
                        case 3:
                            if (listener != null) {
                                listener.onAltPositiveClick();
                            }
                            break;
                        default:
                            if (listener != null) {
                                listener.onPositiveClick();
                            }
                            break;
                    }
                    break;
            }
        }

    }

    public interface OnConfirmActionListener {
        void onNegativeClick();

        void onSecondaryClick();

        void onPositiveClick();

        void onAltPositiveClick();
    }
}
