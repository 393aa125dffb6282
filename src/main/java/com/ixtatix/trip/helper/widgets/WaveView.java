/*
 * Animates concentric rings that grow outward from a solid centre disc and fade as they expand.
 * Attributes give the colour and ring count. onSizeChanged sets the centre, the radius limits and
 * evenly spaced starting radii. Each onDraw paints the rings and then the disc, advances every
 * radius and requests the next frame 50 ms later, so the animation runs as long as the view keeps
 * being drawn.
 */
package com.ixtatix.trip.helper.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.ixtatix.trip.R;

public class WaveView extends View {
    private static final String TAG = "WaveView";

    /**
     * 波纹颜色
     */
    private int color;

    /**
     * 波纹个数
     */
    private int waveCount;

    //最大宽高
    private int width;
    private int height;
    //中心点坐标
    private int centerX,centerY;

    private Paint paint;

    /**
     * Current radius of each ring, in pixels. Its length is the ring count, fixed when the paint
     * is created.
     */
    private float[] waveDegreeArr;

    private float maxRadius;
    private float minRadius;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read first, because initPaint sizes the radius array from waveCount.
        initAttributes(context,attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        waveDegreeArr = new float[waveCount];
    }

    private void initAttributes(Context context,AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.WaveView);
        try {
            color = typedArray.getColor(1, Color.RED);
            waveCount = typedArray.getInt(2,4);
        } catch (Exception e) {
            return;
        } finally {
            typedArray.recycle();
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(TAG,"h:" + h);
        Log.i(TAG,"w:" + w);
        Log.i(TAG,"oldw:" + oldw);
        Log.i(TAG,"oldh:" + oldh);
        width = w;
        height = h;
        centerX = width / 2;
        centerY = height / 2;

        // On a 60x60 px view with 4 rings, maxRadius is 30, minRadius 7.5, and the rings start at
        // 7.5, 13.125, 18.75 and 24.375.
        maxRadius = Math.min(width,height)/2.0f;
        minRadius = maxRadius / 4.0f;
        for (int i = 0; i < waveCount; i++) {
            waveDegreeArr[i] = minRadius + ((maxRadius - minRadius) / waveCount) * i;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG,"getWidth:" + getWidth());
        Log.i(TAG,"getHeight:" + getHeight());

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // Any size not given exactly becomes 60 dp, for example 180 px at a density of 3.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED || widthSpecMode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(dpToPx(60), MeasureSpec.EXACTLY);
        }

        if (heightSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dpToPx(60), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i(TAG,"onDraw");
        // Rings are drawn before the disc so the disc covers their inner part.
        drawWaves(canvas);
        drawCenter(canvas);
    }

    private void drawCenter(Canvas canvas) {
        paint.setAlpha(255);
        canvas.drawCircle(centerX,centerY,minRadius,paint);
    }

    private void drawWaves(Canvas canvas) {
        //画波纹
        for (int i = 0; i < waveCount; i++) {
            // Alpha falls linearly with radius, so radius 30 of 60 gives 127. drawCenter reuses
            // this paint and resets it to full alpha before drawing the centre.
            int alpha = (int) (255 - (waveDegreeArr[i]*255)/maxRadius);
            Log.i(TAG,"alpha：" + alpha);
            paint.setAlpha(alpha);
            canvas.drawCircle(centerX,centerY,waveDegreeArr[i],paint);
        }

        for (int i = 0; i < waveDegreeArr.length; i++) {
            Log.i(TAG,"waveDegreeArr[i]：" + waveDegreeArr[i] + " radius：" + maxRadius);

            // Each frame grows a ring by 4 px and wraps it back to minRadius once it passes
            // maxRadius. With maxRadius 30, a ring at 28 goes to 32 and restarts at 7.5.
            waveDegreeArr[i] += 4;
            if (waveDegreeArr[i] > maxRadius) {
                waveDegreeArr[i] = minRadius;
            }
        }

        // Schedules the next onDraw, giving roughly 20 frames per second.
        postInvalidateDelayed(50);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,getResources().getDisplayMetrics());
    }


}
