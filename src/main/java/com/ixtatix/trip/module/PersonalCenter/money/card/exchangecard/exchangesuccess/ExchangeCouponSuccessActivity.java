/*
 * Shows the success screen after a coupon exchange and offers two ways on from it. initParams
 * reads the intent extras, initView finds the views, and onClick routes the taps. One link opens
 * MoneyActivity, and the other opens MainActivity and posts a CardPurchasedEvent on the default
 * EventBus.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.exchangecard.exchangesuccess;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.CardEvents;
import com.ixtatix.trip.module.PersonalCenter.money.MoneyActivity;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券兑换成功页面
 */

public class ExchangeCouponSuccessActivity extends BaseActivity {

    /**
     * Source-only retention means the annotation is dropped at compile time. It only marks which
     * int values are meant for exchangeType: 0 for a card and 1 for a coupon.
     */
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface ExchangeSuccessType {
        int TYPE_CARD = 0;
        int TYPE_COUPON = 1;
    }

    private ImageView backButton;
    private TextView titleView, lookDetailView, useCarView;
    private @ExchangeSuccessType
    int exchangeType;
    private String cardId;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ExchangeCouponSuccessActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_month_card_success;
    }

    @Override
    protected boolean initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "exchangeSuccessType" extra falls back to 0, which is TYPE_CARD. start()
            // adds no extras, so a launch through it leaves exchangeType at 0 and cardId null.
            exchangeType = intent.getIntExtra("exchangeSuccessType", 0);
            cardId = intent.getStringExtra("cardId");
        }
        return true;
    }

    @Override
    protected boolean initView() {
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        lookDetailView = (TextView) findViewById(R.id.tv_look_detail);
        useCarView = (TextView) findViewById(R.id.tv_use_car);
        return true;
    }

    @Override
    protected boolean setListener() {
        setClickListeners(backButton, lookDetailView, useCarView);
        return true;
    }

    @Override
    protected void initData() {
        titleView.setText("兑换成功");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.tv_look_detail:
                startActivity(new Intent(this, MoneyActivity.class));
                break;
            case R.id.tv_use_car:
                startActivity(new Intent(this, MainActivity.class));
                // The event is posted after the request to start MainActivity, and this screen is
                // not finished, so it stays on the back stack.
                EventBus.getDefault().post(new CardEvents.CardPurchasedEvent());
                break;
        }
    }
}
