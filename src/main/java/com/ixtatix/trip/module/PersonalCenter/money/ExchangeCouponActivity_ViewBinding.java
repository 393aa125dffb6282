/*
 * Binds the code entry field and the exchange button of the coupon exchange screen and sends
 * button clicks to the activity's no-argument onViewClicked. unbind nulls both fields and removes
 * the listener, throwing if it already ran.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class ExchangeCouponActivity_ViewBinding implements Unbinder {
    private ExchangeCouponActivity target;
    /**
     * Holds the exchange view apart from the activity's field so unbind can still detach its
     * listener after that field is nulled.
     */
    private View viewExchange;

    @UiThread
    public ExchangeCouponActivity_ViewBinding(ExchangeCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeCouponActivity_ViewBinding(final ExchangeCouponActivity target, View source) {
        this.target = target;
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onViewClicked'");
        target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", TextView.class);
        this.viewExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no argument, so it can only serve this one button; routing a
                // second view here would need a different signature.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeCouponActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.codeEt = null;
        target.exchange = null;
        // Detaching the listener drops the exchange view's reference to the captured activity.
        this.viewExchange.setOnClickListener(null);
        this.viewExchange = null;
    }
}
