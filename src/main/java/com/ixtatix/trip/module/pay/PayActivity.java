/*
 * Screen that only shows the activity_pay layout, with no logic or state of its own.
 */
package com.ixtatix.trip.module.pay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixtatix.trip.R;

public class PayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
    }

}
