/*
 * Bottom dialog that shows an amount and lets the user pick Alipay or WeChat Pay before paying.
 * newInstance stores the amount and mode in arguments and onCreate reads them. initViews binds the
 * views, fills the price labels and preselects WeChat Pay, and onStart pins the window full-width
 * to the bottom. Tapping a payment item updates selectedType and the check icons; tapping pay
 * hands the dialog and the selected type to the listener, which decides whether to dismiss it.
 */
package com.ixtatix.trip.module.PersonalCenter.money.pay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.utils.DensityUtil;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;

public class PayTypeDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_AMOUNT = "param1";
    private static final String ARG_MODE = "param2";
    /**
     * These values are passed as payType to OnPayListener; callers compare against these constants
     * rather than against the raw numbers.
     */
    public static final int ALIPAY_TYPE = 0x373;
    public static final int WXPAY_TYPE = 0x23c;

    private double amount;
    private String mode;

    private ImageView cancelButton;
    private TextView getButton;
    private FrameLayout alipayItem;
    private ImageView alipayCheck;
    private FrameLayout wxpayItem;
    private ImageView wxpayCheck;
    private TextView payButton;
    private int selectedType;

    /**
     * Set only through setListener and not kept in the arguments, so a dialog recreated by the
     * framework has no listener and pay taps do nothing.
     */
    private OnPayListener listener;

    public PayTypeDialog() {
    }

    public void setListener(OnPayListener listener) {
        this.listener = listener;
    }

    public static PayTypeDialog newInstance(double amount, String mode) {
        PayTypeDialog dialog = new PayTypeDialog();
        Bundle args = new Bundle();
        args.putDouble(ARG_AMOUNT, amount);
        args.putString(ARG_MODE, mode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the public constructor is used directly, amount stays 0.0 and
        // mode stays null.
        if (getArguments() != null) {
            amount = getArguments().getDouble(ARG_AMOUNT);
            mode = getArguments().getString(ARG_MODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pay, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        cancelButton = (ImageView) getView().findViewById(R.id.dialog_pay_cancel);
        cancelButton.setOnClickListener(this);
        getButton = (TextView) getView().findViewById(R.id.dialog_pay_get);
        alipayItem = (FrameLayout) getView().findViewById(R.id.dialog_pay_alipay_item);
        alipayItem.setOnClickListener(this);
        alipayCheck = (ImageView) getView().findViewById(R.id.dialog_pay_alipay_check);
        wxpayItem = (FrameLayout) getView().findViewById(R.id.dialog_pay_wxpay_item);
        wxpayCheck = (ImageView) getView().findViewById(R.id.dialog_pay_wxpay_check);
        wxpayItem.setOnClickListener(this);
        payButton = (TextView) getView().findViewById(R.id.dialog_pay_topay);
        // Concatenating a double keeps the decimal, so an amount of 12.5 reads "支付12.5元" and 20
        // reads "支付20.0元".
        payButton.setText("支付" + amount + "元");
        getButton.setText(amount + "元");
        payButton.setOnClickListener(this);
        // Putting the constant first makes equals null-safe; mode "1" hides the amount label, and
        // any other value, including null, keeps it.
        if ("1".equals(mode)) {
            getButton.setVisibility(View.GONE);
        }
        // WeChat Pay stays the default until the user taps Alipay.
        selectedType = WXPAY_TYPE;
        updatePayTypeView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width combined with bottom gravity makes the dialog span the bottom edge.
        params.width = DensityUtil.getScreenWith(getActivity());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_pay_alipay_item:
                selectedType = ALIPAY_TYPE;
                updatePayTypeView();
                break;
            case R.id.dialog_pay_wxpay_item:
                selectedType = WXPAY_TYPE;
                updatePayTypeView();
                break;
            case R.id.dialog_pay_cancel:
                dismiss();
                break;
            case R.id.dialog_pay_topay:
                if (listener != null) {
                    // The dialog is not dismissed here; the listener receives it so that it can do
                    // so.
                    listener.onPayClick(this, selectedType);
                }
                break;
        }
    }

    private void updatePayTypeView() {
        // These are two separate checks: a selectedType matching neither constant leaves both
        // icons as they were.
        if (selectedType == ALIPAY_TYPE) {
            alipayCheck.setImageResource(R.drawable.pay_type_select);
            wxpayCheck.setImageResource(R.drawable.pay_type_noselect);
        }
        if (selectedType == WXPAY_TYPE) {
            alipayCheck.setImageResource(R.drawable.pay_type_noselect);
            wxpayCheck.setImageResource(R.drawable.pay_type_select);
        }
    }

    public interface OnPayListener {
        /**
         * payType is ALIPAY_TYPE or WXPAY_TYPE, whichever item was tapped last.
         */
        void onPayClick(DialogFragment dialog, int payType);
    }
}
