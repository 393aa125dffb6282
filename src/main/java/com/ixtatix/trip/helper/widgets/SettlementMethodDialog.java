/*
 * A payment-method chooser that shows a message from the caller above three options: balance,
 * Alipay and WeChat. These map to TYPE_BALANCE 1, TYPE_ALIPAY 2 and TYPE_WECHAT 3. The listener is
 * passed to the constructor and receives one of these codes, and any click then closes the dialog.
 * show is skipped while the activity is finishing.
 */
package com.ixtatix.trip.helper.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.ixtatix.trip.R;

public class SettlementMethodDialog extends Dialog implements OnClickListener {

    /**
     * These codes are handed to OnSettlementMethodListener.onMethodSelected, so callers compare
     * against them rather than against view ids.
     */
    public static final int TYPE_BALANCE = 1;
    public static final int TYPE_ALIPAY = 2;
    public static final int TYPE_WECHAT = 3;

    private String content;
    private Activity activity;

    private OnSettlementMethodListener listener;

    public SettlementMethodDialog(Context context, String content, OnSettlementMethodListener listener) {
        super(context, R.style.alert_dialog);
        this.content = content;
        this.listener = listener;
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.include_settlement_method_dialog);

        Window dialogWindow = this.getWindow();
        // Sets the window's enter and exit animation, and the layout params are written back
        // unchanged.
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);

        setupViews();
    }

    private void setupViews() {
        TextView tv_content = (TextView) findViewById(R.id.tv_settlement_content);
        TextView tv_charge_balance = (TextView) findViewById(R.id.tv_charge_balance);
        TextView tv_charge_alipay = (TextView) findViewById(R.id.tv_charge_alipay);
        TextView tv_charge_wechat = (TextView) findViewById(R.id.tv_charge_wechat);
        tv_charge_balance.setOnClickListener(this);
        tv_charge_alipay.setOnClickListener(this);
        tv_charge_wechat.setOnClickListener(this);

        tv_content.setText(content);
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click still closes the dialog, but no choice is reported.
        if (listener != null) {
            if (R.id.tv_charge_balance == v.getId()) {
                listener.onMethodSelected(TYPE_BALANCE);
            } else if (R.id.tv_charge_alipay == v.getId()) {
                listener.onMethodSelected(TYPE_ALIPAY);
            } else if (R.id.tv_charge_wechat == v.getId()) {
                listener.onMethodSelected(TYPE_WECHAT);
            }
        }

        // Dismissal comes after the callback, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }

    public interface OnSettlementMethodListener {
        void onMethodSelected(int type);
    }

    public void show() {
        // prevent window leak from occur
        if (activity != null && !activity.isFinishing()) super.show();
    }

}
