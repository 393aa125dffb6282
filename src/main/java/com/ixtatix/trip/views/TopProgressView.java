/*
 * Draws a three-stop horizontal progress track: a start marker labelled 预约 and a middle marker
 * labelled 租赁, each followed by a line to the right, then an end dot labelled 结束. The state field
 * picks which parts are drawn in deep yellow: none while idle, the first stop and its line after
 * setReserveTime, and the first two after setRentTingTime. Each setter first calls reset, which
 * restores the idle state and the three default labels. It then appends part of the given string
 * to one label and invalidates, so onDraw repaints. All drawing shares one Paint whose color, text
 * size and typeface change as it goes.
 */
package com.ixtatix.trip.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.utils.ResUtil;
import android.util.AttributeSet;
import android.view.View;

import com.ixtatix.trip.R;

public class TopProgressView extends View {

    private static final int stateIdle = 0;
    private static final int stateReserve = 1;
    private static final int stateRent = 2;
    /**
     * textSize, lineOffset and dotRadius are in dp and are converted with ResUtil.dip2px at each
     * use, while horizontalMargin and verticalMargin are used directly as pixels.
     */
    private final int textSize = 12;
    private final int lineOffset = 14;
    private static int horizontalMargin = 20;
    private static int verticalMargin = 30;
    private static float dotRadius = 4;
    private Context context;
    private Paint paint;
    private String reserveLabel = "预约 ";
    private String rentLabel = "租赁 ";
    private String endLabel = "结束 ";
    /**
     * Holds stateIdle, stateReserve or stateRent; onDraw draws nothing for any other value.
     */
    private int state = 0;


    public TopProgressView(Context context) {
        this(context, null);
    }

    public TopProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(3);
        // gray_2 is the track's default color; each state method ends with the paint set to gray,
        // so idle drawing, which sets no color, comes out gray.
        this.paint.setColor(this.context.getResources().getColor(R.color.gray_2));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        switch (state) {
            case stateIdle:
                drawIdleState(canvas);
                break;
            case stateRent:
                drawRentState(canvas);
                break;
            case stateReserve:
                drawReserveState(canvas);
                break;
        }
    }

    private void drawReserveState(Canvas canvas) {
        String tmp;
        // start point
        this.paint.setColor(this.context.getResources().getColor(R.color.bg_deep_yellow));
        // Start marker: dot at (horizontalMargin, verticalMargin), line to mid-width, and a label
        // baseline one dot diameter plus lineOffset below; at density 2 that is 30 + dip2px(22) =
        // 74 px.
        drawMarker(canvas, horizontalMargin,
                verticalMargin,
                getWidth() / 2,
                verticalMargin,
                horizontalMargin,
                verticalMargin + ResUtil.dip2px(context, dotRadius * 2 + lineOffset),
                ResUtil.dip2px(context, dotRadius),
                reserveLabel);

        // start - end
        this.paint.setColor(this.context.getResources().getColor(R.color.gray_2));
        // The middle line ends at the end dot's left edge: with width 1080 and density 2 it runs
        // from 540 to 1080 − 8 − 30 = 1042, and the dot is centered at 1050 with radius 8; the
        // label starts at 540 − 28 = 512.
        drawMarker(canvas, getWidth() / 2, verticalMargin, getWidth()
                        - ResUtil.dip2px(context, dotRadius) - verticalMargin,
                verticalMargin,
                getWidth() / 2 - ResUtil.dip2px(context, lineOffset),
                verticalMargin + ResUtil.dip2px(context, dotRadius * 2 + lineOffset),
                ResUtil.dip2px(context, dotRadius),
                rentLabel);

        // end point
        canvas.drawCircle(getWidth() - verticalMargin,
                verticalMargin,
                ResUtil.dip2px(context, dotRadius),
                this.paint);
        tmp = endLabel;

        // End label x is width − 2·dip2px(lineOffset) − horizontalMargin; with width 1080 and
        // density 2 that is 1080 − 56 − 20 = 1004, on the same baseline as the other labels.
        this.paint.setTextSize(ResUtil.dip2px(context, textSize));
        canvas.drawText(tmp,
                getWidth() - ResUtil.dip2px(context, lineOffset) * 2 - horizontalMargin,
                verticalMargin + ResUtil.dip2px(context, dotRadius * 2 + lineOffset),
                this.paint);

    }

    private void drawRentState(Canvas canvas) {
        String tmp;

        // start point
        this.paint.setColor(this.context.getResources().getColor(R.color.bg_deep_yellow));
        drawMarker(canvas, horizontalMargin,
                verticalMargin,
                getWidth() / 2,
                verticalMargin,
                horizontalMargin,
                verticalMargin + ResUtil.dip2px(context, dotRadius * 2 + lineOffset),
                ResUtil.dip2px(context, dotRadius),
                reserveLabel);

        // start - end
        this.paint.setColor(this.context.getResources().getColor(R.color.bg_deep_yellow));
        // The rent label shifts left by 2·lineOffset when reserveLabel is longer than 10
        // characters, and by 4·lineOffset otherwise; setRentTingTime resets reserveLabel to its
        // 3-character default, so that call leads to the 4-step branch.
        if (reserveLabel.length() > 10) {
            drawMarker(canvas, getWidth() / 2, verticalMargin, getWidth()
                            - ResUtil.dip2px(context, dotRadius) - verticalMargin,
                    verticalMargin,
                    getWidth() / 2 - ResUtil.dip2px(context, lineOffset) * 2,
                    verticalMargin + ResUtil.dip2px(context, dotRadius * 2 + lineOffset),
                    ResUtil.dip2px(context, dotRadius),
                    rentLabel);

        } else {
            drawMarker(canvas, getWidth() / 2, verticalMargin, getWidth()
                            - ResUtil.dip2px(context, dotRadius) - verticalMargin,
                    verticalMargin,
                    getWidth() / 2 - ResUtil.dip2px(context, lineOffset) * 4,
                    verticalMargin + ResUtil.dip2px(context, dotRadius * 2 + lineOffset),
                    ResUtil.dip2px(context, dotRadius),
                    rentLabel);
        }

        // end point
        this.paint.setColor(this.context.getResources().getColor(R.color.gray_2));
        canvas.drawCircle(getWidth() - verticalMargin,
                verticalMargin,
                ResUtil.dip2px(context, dotRadius),
                this.paint);

        tmp = endLabel;
        this.paint.setTextSize(ResUtil.dip2px(context, textSize));
        canvas.drawText(tmp,
                getWidth() - ResUtil.dip2px(context, lineOffset) * 2 - horizontalMargin,
                verticalMargin + ResUtil.dip2px(context, dotRadius * 2 + lineOffset),
                this.paint);
    }


    private void drawIdleState(Canvas canvas) {
        String tmp;
        // start point
        drawMarker(canvas, horizontalMargin,
                verticalMargin,
                getWidth() / 2,
                verticalMargin,
                horizontalMargin,
                verticalMargin + ResUtil.dip2px(context, dotRadius * 2 + lineOffset),
                ResUtil.dip2px(context, dotRadius),
                reserveLabel);

        // start - end
        drawMarker(canvas, getWidth() / 2, verticalMargin, getWidth()
                        - ResUtil.dip2px(context, dotRadius) - verticalMargin,
                verticalMargin,
                getWidth() / 2 - ResUtil.dip2px(context, lineOffset),
                verticalMargin + ResUtil.dip2px(context, dotRadius * 2 + lineOffset),
                ResUtil.dip2px(context, dotRadius),
                rentLabel);

        // end point
        canvas.drawCircle(getWidth() - verticalMargin,
                verticalMargin,
                ResUtil.dip2px(context, dotRadius),
                this.paint);
        tmp = endLabel;

        this.paint.setTextSize(ResUtil.dip2px(context, textSize));
        canvas.drawText(tmp,
                getWidth() - ResUtil.dip2px(context, lineOffset) * 2 - horizontalMargin,
                verticalMargin + ResUtil.dip2px(context, dotRadius * 2 + lineOffset),
                this.paint);
    }

    /**
     * Draws a filled dot of radius r at the start, a line to (endX, endY) and the label with its
     * baseline at (linePointX, linePointY), all in the paint's current color; the stroke width
     * read on entry is written back before returning.
     */
    private void drawMarker(Canvas canvas, int startX, int startY, int endX,
                            int endY, int linePointX, int linePointY, int r,
                            String label) {
        float w = this.paint.getStrokeWidth();

        // start point
        canvas.drawCircle(startX,
                startY,
                r,
                this.paint);

        canvas.drawLine(startX, startY, endX, endY, this.paint);

        this.paint.setTextSize(ResUtil.dip2px(context, textSize));
        this.paint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(label, linePointX, linePointY, this.paint);
        this.paint.setStrokeWidth(w);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Needs at least 16 characters: substring(5, 16) copies the 11 characters at indices 5 to 15,
     * and a shorter string throws StringIndexOutOfBoundsException. Because reset runs first,
     * repeated calls replace the suffix instead of stacking it.
     */
    public void setReserveTime(String reserveTime) {
        reset();
        this.reserveLabel += reserveTime.substring(5, 16);
        state = stateReserve;
        invalidate();
    }

    /**
     * Same 16-character requirement; the reset also clears any reserve suffix, so the rent state
     * shows the plain 预约 label.
     */
    public void setRentTingTime(String rentTingTime) {
        reset();
        this.rentLabel += rentTingTime.substring(5, 16);
        state = stateRent;
        invalidate();
    }

    /**
     * Does not invalidate, so a direct call only shows on the next redraw.
     */
    public void reset() {
        state = stateIdle;
        this.reserveLabel = "预约 ";
        this.rentLabel = "租赁 ";
        this.endLabel = "结束 ";
    }
}
