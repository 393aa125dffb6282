/*
 * Displays the activity_invoice_rule layout under the invoice_rule title string; no views are
 * bound and no data is fetched.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;

import com.ixtatix.trip.R;

/**
 * 发票规则
 */
public class InvoiceRuleActivity extends BaseTitleBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_rule);
        initTitleBarView(true, getResources().getString(R.string.invoice_rule));
    }
}
