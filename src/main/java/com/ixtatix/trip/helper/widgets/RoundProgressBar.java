/*
 * Draws a circular progress ring with a fixed "更新中..." label and an optional percentage at its
 * centre. Styling is read once from layout attributes in the constructor. onDraw reuses one Paint,
 * changing its colour, stroke and style in turn for the background ring, the text and the progress
 * arc. setProgress and setMax are synchronized, and setProgress redraws through postInvalidate, so
 * progress can be pushed from a worker thread. The other setters only store values, which appear
 * at the next redraw.
 */
package com.ixtatix.trip.helper.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.ixtatix.trip.R;

public class RoundProgressBar extends View {

    /**
     * 画笔对象
     */
    private Paint paint ;

    /**
     * 圆环的颜色
     */
    private int cricleColor ;

    /**
     * 圆环进度的颜色
     */
    private int cricleProgressColor ;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor ;

    /**
     * 中间进度百分比的字符串的字体
     */
    private float textSize ;

    /**
     * 圆环的宽度
     */
    private float roundWidth ;
    private int roundColor;

    /**
     * 总进度
     */
    private int max ;

    /**
     * 当前进度
     */
    private int progress ;

    /**
     * 是否显示中间的进度
     */
    private boolean textVisible ;

    /**
     * 有空心和实心两种，此处定义这两种模式的标识
     */
    public static final int STYLE_STROKE = 0 ;

    /**
     * Together with STYLE_STROKE, these are the values of style. Any other value draws the ring
     * and label but no progress arc, since the switch in onDraw has no default.
     */
    public static final int STYLE_FILL = 1 ;

    /**
     * 模式
     */
    private int style ;
    private float roundMargin;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint() ;

        // Attributes are read by their position in the styleable array, each with a fallback
        // default, and the array is recycled before the constructor returns.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        cricleColor = mTypedArray.getColor(4,Color.parseColor("#E88D03"));
        cricleProgressColor = mTypedArray.getColor(5, Color.parseColor("#ffffff"));
        textColor = mTypedArray.getColor(0, Color.parseColor("#ffffff"));
        textSize = mTypedArray.getDimension(7, 48);
        roundColor =mTypedArray.getColor(1,Color.parseColor("#ffffff"));
        roundMargin = mTypedArray.getDimension(2, 20);
        roundWidth = mTypedArray.getDimension(6, 20);
        max = mTypedArray.getInteger(3, 100);
        textVisible = mTypedArray.getBoolean(9, true);
        style = mTypedArray.getInt(8, 0);

        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 画最外层的大圆环
         */
        int centre = getWidth()/2; //获取圆心的x坐标

        // Both centre coordinates use half the width, and the radius is pulled in by half the
        // stroke so the ring stays inside the view. Width 200 with stroke 20 gives centre 100 and
        // radius 90, with the stroke spanning 80 to 100 from the centre.
        int radius = (int) (centre - roundWidth/2); //圆环的半径
        paint.setColor(cricleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        /**
         * 画进度百分比
         */
        paint.setStrokeWidth(0);
        // One paint serves every step, so the text settings here and the arc settings below each
        // reset what the previous step changed.
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        paint.setTextAlign(Paint.Align.CENTER); // 居中
        /**
         * 画固定文字
         */
        canvas.drawText("更新中...",centre,centre+textSize/2,paint);

        /**
         *   画进度百分比
         */
        if(textVisible && progress!= 0 && style == STYLE_STROKE){
            // The percentage sits one text size above the fixed label, which is drawn half a text
            // size below the centre. It is hidden at zero progress and in fill style.
            canvas.drawText(progress+"%", centre, centre - textSize/2, paint); //画出进度百分比
        }


        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(cricleProgressColor);  //设置进度的颜色
        RectF oval = new RectF(centre-radius, centre-radius, centre+radius, centre+radius);  //用于定义的圆弧的形状和大小的界限


        switch (style) {
            case STYLE_STROKE:{
                paint.setStyle(Paint.Style.STROKE);
                // Sweep in whole degrees, clockwise from the 3 o'clock position. Progress 25 of
                // 100 gives 90, progress 1 of 3 gives 120 after integer division, and max 0 draws
                // nothing.
                canvas.drawArc(oval, 0, max > 0 ? 360*progress/max : 0, false, paint);  //根据进度画圆弧
                break;
            }
            case STYLE_FILL:{
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if(progress !=0){
                    // The wedge is drawn with useCenter true, filling a pie slice, and is skipped
                    // at zero progress.
                    canvas.drawArc(oval, 0, 360*progress/max, true, paint);  //根据进度画圆弧
                }
                break;
            }
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Zero is accepted; the stroke style then draws no arc.
        if(max < 0){
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        if(progress < 0){
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped, so with max 100 a call with 130 stores 100 and redraws.
        if(progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            postInvalidate();
        }

    }

    public int getCricleColor() {
        return cricleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }



}
