/*
 * Shows the recharge result: the credited and charged amounts read from the intent, plus buttons
 * to go back or to jump to the main screen to use a car. Setup is split across the base class
 * hooks. checkData reads the extras, checkState finds the views and writes text that uses those
 * values, and checkRequirements wires the two buttons found in checkState.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值
 */

public class ChargeSucActivity extends BaseActivity {

    private double realValue;//实际到账金额为
    private double chargeValue;//本次充值金额为

    private ImageView backButton;
    private TextView titleView;
    private TextView realGetView;
    private TextView chargeView;
    private TextView backTextView;
    private TextView useCarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_suc;
    }

    @Override
    protected boolean checkData() {
        // A missing extra falls back to 0, so the text then reads 实际到账金额为0.0元.
        realValue = getIntent().getDoubleExtra("realValue", 0);
        chargeValue = getIntent().getDoubleExtra("chargeValue", 0);
        return true;
    }

    /**
     * Relies on checkData having run first; otherwise both amounts still show 0.0.
     */
    @Override
    protected boolean checkState() {
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        titleView.setText("充值成功");
        realGetView = (TextView) findViewById(R.id.activity_charge_suc_real_get);
        realGetView.setText("实际到账金额为" + realValue + "元");
        chargeView = (TextView) findViewById(R.id.activity_charge_suc_charge);
        chargeView.setText("本次充值金额为" + chargeValue + "元");
        backTextView = (TextView) findViewById(R.id.activity_charge_suc_back);
        useCarView = (TextView) findViewById(R.id.activity_charge_suc_to_use_car);
        return true;
    }

    @Override
    protected boolean checkRequirements() {
        // backTextView and useCarView are only set in checkState, so checkState must run before
        // this.
        setClickListeners(backTextView, useCarView);
        return true;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and the ids below add this screen's own actions.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_charge_suc_back:
                finish();
                break;
            case R.id.activity_charge_suc_to_use_car:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                // The event is posted after MainActivity is started, and this screen stays open.
                EventBus.getDefault().post(new TripBeanHolders.UseCarEvent());
                break;
            default:
                break;
        }
    }
}
