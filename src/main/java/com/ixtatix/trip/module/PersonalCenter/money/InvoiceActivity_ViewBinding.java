/*
 * Wires the three invoice menu rows to the activity's onViewClicked(View) without storing them in
 * activity fields, so the views are kept only here for unbind to reach. Each listener passes the
 * clicked view along, which lets the activity switch on its id.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
    private InvoiceActivity target;
    private View viewInvoiceHistory;
    private View viewInvoice;
    private View viewInvoiceRule;

    @UiThread
    public InvoiceActivity_ViewBinding(InvoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
        this.target = target;
        // The description mentions only the method because no field receives this view; a missing
        // row still throws IllegalStateException.
        View view = Utils.findRequiredView(source, R.id.invoice_rl, "method 'onViewClicked'");
        this.viewInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.invoice_history_rl, "method 'onViewClicked'");
        this.viewInvoiceHistory = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.invoice_rule_rl, "method 'onViewClicked'");
        this.viewInvoiceRule = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // With no activity fields to clear, unbind only guards against a repeated call, drops the
        // target and detaches the three listeners.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Listeners capture the activity, so clearing them keeps the rows from holding on to it
        // after unbinding.
        this.viewInvoice.setOnClickListener(null);
        this.viewInvoice = null;
        this.viewInvoiceHistory.setOnClickListener(null);
        this.viewInvoiceHistory = null;
        this.viewInvoiceRule.setOnClickListener(null);
        this.viewInvoiceRule = null;
    }
}
