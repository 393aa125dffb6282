/*
 * Lets the user type a coupon redemption code and submit it. A text watcher keeps the clear button
 * and the exchange button in step with whether the field has text. Submitting shows a progress
 * dialog and sends the code along with the session refresh token. The static callback dismisses
 * the dialog and shows a toast with the outcome either way. The keyboard opens on entry because
 * the field is focused and a visible soft input is requested.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.graphics.Color;
import android.os.Bundle;
import android.support.base.BaseActivity;
import android.support.utils.ResUtil;
import android.support.widget.ToastUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.tour.CouponConversionRequest;

/**
 * 兑换优惠券
 */

public class ExchangeCouponActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private TextView subtitleView;
    EditText codeEt;
    TextView exchange;
    private ImageView clearView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_coupon);
        initViews();
        initData();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        titleView.setText("兑换优惠券");
        subtitleView = (TextView) findViewById(R.id.title_bar_subtitle);
        subtitleView.setTextColor(Color.RED);
        codeEt = (EditText) findViewById(R.id.code_et);
        codeEt.addTextChangedListener(this);
        // Focus plus SOFT_INPUT_STATE_VISIBLE opens the keyboard on the code field as the screen
        // appears.
        codeEt.setFocusable(true);
        codeEt.setFocusableInTouchMode(true);
        codeEt.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        exchange = (TextView) findViewById(R.id.exchange);
        exchange.setOnClickListener(this);
        clearView = (ImageView) findViewById(R.id.activity_exchange_coupon_clear);
        clearView.setOnClickListener(this);
        // Starts hidden because the field starts empty; onTextChanged shows it once text is typed.
        clearView.setVisibility(View.GONE);
    }

    private void initData() {

    }

    public void onViewClicked() {
        // A quick repeat tap is ignored rather than sending a second request.
        if (ResUtil.isFastDoubleClick()) {
            return;
        }

        // Whitespace is not trimmed, so a code made only of spaces still goes to the server.
        if (TextUtils.isEmpty(codeEt.getText().toString())) {
            ToastUtil.showToast("请输入兑换码");
        } else {
            showLoadingProgress("加载中");
            CouponConversionRequest request = new CouponConversionRequest(new ExchangeCallback(this));
            // The activity's hashCode serves as the request tag string.
            request.requestCouponConversion(String.valueOf(hashCode()), codeEt.getText().toString(), SessionManager.getInstance().getRefreshToken());
        }
    }

    /**
     * Static, so the callback holds the activity only through the reference passed to ApiCallback.
     */
    public static class ExchangeCallback extends ApiCallback<ExchangeCouponActivity> {
        public ExchangeCallback(ExchangeCouponActivity target) {
            super(target);
        }

        @Override
        public void onCouponConversion(BaseBean data) {
            super.onCouponConversion(data);
            // Both outcomes dismiss the progress dialog shown in onViewClicked.
            getActivity().dismissLoadingProgress();
            ToastUtil.showToast("兑换成功");
        }

        @Override
        public void onCouponConversionFailed(int code, String msg) {
            super.onCouponConversionFailed(code, msg);
            getActivity().dismissLoadingProgress();
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.exchange:
                onViewClicked();
                break;
            case R.id.activity_exchange_coupon_clear:
                // Clearing the text fires onTextChanged with length 0, which hides the clear
                // button and disables exchange.
                codeEt.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both controls track the current length. Any text shows the clear button and enables
        // exchange, and an empty field reverses both.
        clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        exchange.setEnabled(s.length() > 0 ? true : false);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
