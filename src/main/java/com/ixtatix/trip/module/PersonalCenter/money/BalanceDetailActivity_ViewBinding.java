/*
 * Fills the balance detail screen's three TextView fields for total, amount and replace money from
 * its layout and clears them again on unbind. No listeners are attached, so unbinding only nulls
 * the activity's fields.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class BalanceDetailActivity_ViewBinding implements Unbinder {
    private BalanceDetailActivity target;

    @UiThread
    public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target, View source) {
        this.target = target;
        // A missing id or a view that is not a TextView throws IllegalStateException with this
        // field's name in the message.
        target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
        target.amountMoney = Utils.findRequiredViewAsType(source, R.id.amount_money, "field 'amountMoney'", TextView.class);
        target.replaceMoney = Utils.findRequiredViewAsType(source, R.id.replace_money, "field 'replaceMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceDetailActivity target = this.target;
        // Reached when unbind is called twice, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.totalMoney = null;
        target.amountMoney = null;
        target.replaceMoney = null;
    }
}
