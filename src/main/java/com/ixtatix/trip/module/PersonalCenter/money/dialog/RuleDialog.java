package com.ixtatix.trip.module.PersonalCenter.money.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows a month card's rules; it opens itself when constructed and closes on back or outside touch.
 */
public class RuleDialog extends Dialog {

    public RuleDialog(Context context, String ruleText) {
        super(context);
        setTitle("使用规则");
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView ruleView = new TextView(context);
        ruleView.setPadding(padding, padding, padding, padding);
        ruleView.setText(ruleText);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(ruleView);
        setContentView(scrollView);
        setCanceledOnTouchOutside(true);
        show();
    }
}
