/*
 * Shows a non-cancelable upgrade prompt with a negative and a positive button, where what a click
 * does depends on the mode number passed to showUpgrade. The constructor inflates the layout and
 * routes both buttons to this object's onClick, so the mode only matters once showUpgrade has
 * stored it. onClick drops rapid repeat taps, then picks one of the four CheckUpgradeListener
 * callbacks by button id and mode. The listener is optional, and a null check guards every
 * callback.
 */
package com.ixtatix.trip.helper.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.utils.ResUtil;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatix.trip.R;

public class CheckUpgradeDialog extends Dialog implements View.OnClickListener {

    private Button negativeButton;
    private Button positiveButton;
    private TextView contentView;
    private CheckUpgradeListener listener;
    /**
     * Written by showUpgrade and read by onClick. It stays 0 until showUpgrade is called, and 0
     * matches no negative case, so a negative click does nothing before then.
     */
    private int mode;

    public CheckUpgradeDialog(@NonNull Context context) {
        this(context, R.style.alert_dialog);
    }

    public CheckUpgradeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(window.getAttributes());

        this.setContentView(R.layout.dialog_check_upgrade);
        this.negativeButton = (Button) this.findViewById(R.id.negative_btn);
        this.negativeButton.setOnClickListener(this);
        this.positiveButton = (Button) this.findViewById(R.id.positive_btn);
        this.positiveButton.setOnClickListener(this);
        this.contentView = (TextView) this.findViewById(R.id.tv_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * negative and positive are string resource ids resolved through the context's Resources. The
     * negative string labels the negative button and the positive string goes into the content
     * text view. Back key and outside touch are turned off before show.
     */
    public void showUpgrade(int mode, int negative, int positive) {
        this.mode = mode;
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        String negativeString = this.getContext().getResources().getString(negative);
        negativeButton.setText(negativeString);
        String positiveString = this.getContext().getResources().getString(positive);
        contentView.setText(positiveString);
        this.show();
    }

    public void setListener(CheckUpgradeListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Taps that ResUtil.isFastDoubleClick reports as rapid repeats are dropped before any
        // routing.
        if (ResUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.negative_btn:
                // Mode 1 calls onCancel but leaves the dialog showing, mode 2 calls
                // onNegativeClick, mode 3 calls onCancel, and both 2 and 3 then dismiss; any other
                // mode does nothing.
                switch (mode) {
                    case 1:
                        if (listener != null) {
                            listener.onCancel();
                        }
                        break;
                    case 2:
                        if (listener != null) {
                            listener.onNegativeClick();
                        }
                        this.dismiss();
                        break;
                    case 3:
                        if (listener != null) {
                            listener.onCancel();
                        }
                        this.dismiss();
                        break;
                }
                break;
            case R.id.positive_btn:
                // Mode 3 calls onPositiveSpecial and every other mode, 0 included, calls
                // onPositiveClick; the positive button never dismisses the dialog here.
                switch (mode) {
                    case 3:
                        if (listener != null) {
                            listener.onPositiveSpecial();
                        }
                        break;
                    default:
                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                }
                break;
        }
    }

    // ============================== 接口 ======================

    public interface CheckUpgradeListener {
        void onCancel();

        void onNegativeClick();

        void onPositiveClick();

        void onPositiveSpecial();
    }

}
