/*
 * setSizeOfPoint rebuilds one plain child View per page, and setCurrentPositon marks one of them.
 * Both end in updatePoints, which gives each child a new oval background coloured by whether its
 * index equals currentPosition.
 */
package com.ixtatix.trip.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of dots under a pager: one dot a page, the current one filled darker.
 */
public class IndexPointView extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFF5078FF;
    private static final int COLOR_NORMAL = 0xFFCCCCCC;

    private int currentPosition;

    public IndexPointView(Context context) {
        super(context);
        init();
    }

    public IndexPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setSizeOfPoint(int count) {
        removeAllViews();
        // 6 dp in pixels: at density 2 the dots are 12 px, with 6 px margins on each side, so
        // neighbouring dots are 12 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(point, params);
        }
        // Keeps the mark inside the new range. Going from 5 dots at index 4 to 3 dots gives index
        // 2; a count of 0 gives 0.
        currentPosition = Math.min(currentPosition, Math.max(0, count - 1));
        updatePoints();
    }

    public void setCurrentPositon(int index) {
        // The index is not clamped; a value outside the range leaves every dot unmarked.
        currentPosition = index;
        updatePoints();
    }

    private void updatePoints() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == currentPosition ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackgroundDrawable(dot);
        }
    }
}
