/*
 * Binds the three annotated TextViews of CarPreReserveFragment: the constructor looks each id up
 * in source and casts it, throwing if a required view is missing or of another type. unbind nulls
 * the same fields and clears target, so a second unbind throws IllegalStateException.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class CarPreReserveFragment_ViewBinding implements Unbinder {
    private CarPreReserveFragment target;

    @UiThread
    public CarPreReserveFragment_ViewBinding(CarPreReserveFragment target, View source) {
        this.target = target;

        target.mCarSeatNumber = Utils.findRequiredViewAsType(source, R.id.car_seat_number, "field 'mCarSeatNumber'", TextView.class);
        target.mCarType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'mCarType'", TextView.class);
        target.mCarAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'mCarAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarPreReserveFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are nulled, so the guard above catches any repeated
        // call.
        this.target = null;

        target.mCarSeatNumber = null;
        target.mCarType = null;
        target.mCarAddress = null;
    }
}
