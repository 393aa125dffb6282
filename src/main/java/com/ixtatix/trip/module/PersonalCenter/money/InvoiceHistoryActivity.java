/*
 * Shows a screen built from the activity_invoice_rule layout under the invoice_rule title string,
 * with no views bound and no data loaded.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;

import com.ixtatix.trip.R;

public class InvoiceHistoryActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_rule);
        initTitleBarView(true, getResources().getString(R.string.invoice_rule));
    }
}
