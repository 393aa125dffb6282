/*
 * Shows the amount paid for a month card and offers the same two exits as the exchange success
 * screen. start() stores the amount under "money", initParams reads it back with 0 as the default,
 * and initData writes it into the money label. The "use car" link opens MainActivity and posts a
 * CardPurchasedEvent on the default EventBus.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.paysuccess;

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

import org.greenrobot.eventbus.EventBus;

/**
 * 月卡支付成功
 */

public class PayMonthCardSuccessActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView, moneyView, lookDetailView, useCarView;
    private double money;

    public static void start(Activity activity, double money) {
        Intent intent = new Intent(activity, PayMonthCardSuccessActivity.class);
        intent.putExtra("money", money);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_month_card_success;
    }

    @Override
    protected boolean initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the amount is 0, which displays as "0.0".
            money = intent.getDoubleExtra("money",0);
        }
        return true;
    }

    @Override
    protected boolean initView() {
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        moneyView = (TextView) findViewById(R.id.tv_money);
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
        titleView.setText("支付成功");
        // The concatenation uses Java's double formatting, so 30 shows as "30.0" and 0.5 as "0.5",
        // with no currency sign and no fixed number of decimals.
        moneyView.setText(money+"");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.tv_look_detail:
                // Opens MoneyActivity on top and leaves this screen on the back stack.
                startActivity(new Intent(this, MoneyActivity.class));
                break;
            case R.id.tv_use_car:
                startActivity(new Intent(this, MainActivity.class));
                EventBus.getDefault().post(new CardEvents.CardPurchasedEvent());
                break;
        }
    }
}
