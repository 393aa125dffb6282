/*
 * Offers an invoice menu whose three rows open, chosen by view id, the invoice list, the invoice
 * history screen or the invoice rule screen.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.utils.CommonUtil;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.invoice.InvoiceListActivity;

public class InvoiceActivity extends BaseTitleBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // Binding registers the click handler below for the three row ids.
        ButterKnife.bind(this);
        initTitleBarView(true, getResources().getString(R.string.invoices));
    }


    @OnClick({R.id.invoice_rl, R.id.invoice_history_rl, R.id.invoice_rule_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_history_rl:
                CommonUtil.skipActivity(InvoiceActivity.this,InvoiceHistoryActivity.class);
                break;
            case R.id.invoice_rule_rl:
                CommonUtil.skipActivity(InvoiceActivity.this,InvoiceRuleActivity.class);
                break;
            case R.id.invoice_rl:
                InvoiceListActivity.start(InvoiceActivity.this);
                break;
        }
    }
}
