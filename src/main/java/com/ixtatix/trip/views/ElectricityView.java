/*
 * Draws a battery scaled to the view. Every measurement in onDraw is a fraction of the current
 * width and height, and each setter stores its value and calls invalidate so the next draw uses
 * it.
 */
package com.ixtatix.trip.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery gauge: an outlined body with a cap, filled from the left to the current charge
 * (0 to 100) in the progress colour.
 */
public class ElectricityView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int currentProgress;
    /**
     * ARGB colour of the charge fill until setProgressColor is called.
     */
    private int progressColor = 0xFF2DC37A;

    public ElectricityView(Context context) {
        super(context);
    }

    public ElectricityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentProgress(int percent) {
        // Clamping keeps the fill inside the body: 150 becomes 100 and -5 becomes 0.
        currentProgress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // The stroke is at least 1 px. For example, a height of 24 gives a stroke of 2 and a
        // corner radius of 4.
        float stroke = Math.max(1f, height / 12f);
        float capWidth = width / 12f;
        // The last twelfth of the width is the cap. A width of 120 gives a cap of 10 and bodyRight
        // at 110.
        float bodyRight = width - capWidth;
        float radius = height / 6f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.GRAY);
        // The rect is inset by half the stroke, so the outline's outer edge stays inside the view.
        rect.set(stroke / 2, stroke / 2, bodyRight - stroke / 2, height - stroke / 2);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        // The cap is still grey, now filled, and covers the middle third of the height.
        rect.set(bodyRight, height / 3f, width, height * 2f / 3f);
        canvas.drawRect(rect, paint);

        float inset = stroke * 2;
        // The fill is inset by two strokes. With width 120 and height 24, the inset is 4 and the
        // full fill width is 102; at 50% it is 51, so the rect runs from 4 to 55.
        float fillWidth = (bodyRight - 2 * inset) * currentProgress / 100f;
        paint.setColor(progressColor);
        rect.set(inset, inset, inset + fillWidth, height - inset);
        canvas.drawRoundRect(rect, radius / 2, radius / 2, paint);
    }
}
