package com.ixtatix.trip.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that the finger does not swipe; pages change only from code (the tabs above it).
 */
public class ViewpageUnableScroll extends ViewPager {

    public ViewpageUnableScroll(Context context) {
        super(context);
    }

    public ViewpageUnableScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
