package com.ixtatix.trip.views;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The drawer of the map home, holding the personal menu.
 */
public class OlaDrawLayout extends DrawerLayout {

    public OlaDrawLayout(Context context) {
        super(context);
    }

    public OlaDrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
