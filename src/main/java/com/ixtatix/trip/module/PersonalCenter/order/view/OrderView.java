/*
 * Title-bar view whose only work is to set the order title on the given view, calling setTitle
 * with its flag set to true.
 */
package com.ixtatix.trip.module.PersonalCenter.order.view;

import android.content.Context;
import android.support.view.TitleLayout;
import android.view.View;

import com.ixtatix.trip.R;

public class OrderView extends TitleLayout {
    public OrderView(Context context, View view) {
        super(context);
        setTitle(view, true, getResources().getString(R.string.order));
    }
}
