package com.ixtatix.trip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container of the map home's map and the panels over it.
 */
public class OlaMapFrameLayout extends FrameLayout {

    public OlaMapFrameLayout(Context context) {
        super(context);
    }

    public OlaMapFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
