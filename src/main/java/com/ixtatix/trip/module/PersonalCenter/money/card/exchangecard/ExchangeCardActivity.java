/*
 * Lets the user type a card code and submit it for exchange. The BaseActivity hooks do the wiring:
 * initParams creates the presenter, initView looks up the views, setListener registers the clicks,
 * and initData sets the title and ties the confirm button's state to the input. Pressing confirm
 * removes the spaces from the typed code and hands it to ExchangeCardPresenter.exchangeCard. The
 * presenter also receives this activity as its ExchangeSuccessView, so it can call
 * setConfirmEnabled back.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.exchangecard;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.card.exchangecard.exchangesuccess.ExchangeSuccessView;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.views.EditTextUtils;

/**
 * 卡券兑换
 */
public class ExchangeCardActivity extends BaseActivity<ExchangeCardPresenter> implements ExchangeSuccessView {

    private ImageView backButton;
    private TextView titleView;
    private EditText cardNumberInput;
    private Button confirmButton;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ExchangeCardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_card;
    }

    @Override
    protected boolean initParams() {
        // The activity is passed twice: once as the context and once as the view callback the
        // presenter reports to.
        setPresenter(new ExchangeCardPresenter(this, this));
        return true;
    }

    @Override
    protected boolean initView() {
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        cardNumberInput = (EditText) findViewById(R.id.et_card_num);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        return true;
    }

    @Override
    protected boolean setListener() {
        setClickListeners(backButton, confirmButton);
        return true;
    }

    @Override
    protected void initData() {
        // The button starts disabled so an empty field cannot be submitted, and the watcher below
        // re-enables it.
        setConfirmEnabled(false);
        EditTextUtils.setupInput(cardNumberInput);
        titleView.setText("卡券兑换");
        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String number = editable.toString();
                // Any non-empty text enables the button, even a single space, because the cleaned
                // value is only built on click.
                setConfirmEnabled(!TextUtils.isEmpty(number));
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Trims the ends and then removes every remaining space, so "1234 5678 " becomes
                // "12345678" before it reaches the presenter.
                String cardNumber = cardNumberInput.getText().toString().trim().replaceAll(" ", "");
                presenter.exchangeCard(cardNumber);
                break;
        }
    }

    @Override
    public void setConfirmEnabled(boolean isEnable) {
        // The look and the clickability change together, so a gray button also ignores taps.
        confirmButton.setBackground(isEnable ? ContextCompat.getDrawable(this, R.drawable.rect_round_spcial_solid_all_maincolor) :
                ContextCompat.getDrawable(this, R.drawable.rect_round_special_solid_all_gray));
        confirmButton.setClickable(isEnable);
    }
}
