/*
 * Shows a balance breakdown from the MemberItem passed in the intent under "balance": the charged
 * amount, the gift amount and their sum. The views must be found before showBalance writes to
 * them. The subtitle button goes to the recharge screen and closes this one.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.model.MemberItem;

/**
 * 余额详细资料
 */

public class BalanceDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private TextView subtitleView;
    TextView totalMoney;
    TextView amountMoney;
    TextView replaceMoney;

    private MemberItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        // The caller must put a MemberItem extra under "balance", because showBalance dereferences
        // it directly.
        item = (MemberItem) getIntent().getSerializableExtra("balance");
        initViews();
        showBalance();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        titleView.setText("余额明细");
        subtitleView = (TextView) findViewById(R.id.title_bar_subtitle);
        subtitleView.setText("去充值");
        subtitleView.setOnClickListener(this);
        totalMoney = (TextView) findViewById(R.id.activity_balance_detail_value);
        amountMoney = (TextView) findViewById(R.id.activity_balance_detail_balance_charge);
        replaceMoney = (TextView) findViewById(R.id.activity_balance_detail_balance_gifts);
    }

    private void showBalance() {
        amountMoney.setText(item.getAmount() + "元");
        replaceMoney.setText(item.getReplaceMoney() + "元");
        // The total is stored as a double and printed with "" + balance. A sum of 60 therefore
        // shows as "60.0", without the 元 suffix the two parts carry.
        double balance = item.getAmount() + item.getReplaceMoney();
        totalMoney.setText("" + balance);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_bar_subtitle:
                Intent intent = new Intent();
                intent.setClass(BalanceDetailActivity.this, NewRechargeActivity.class);
                // Finishing after startActivity means backing out of the recharge screen does not
                // return here.
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
