/*
 * Draws a white curved hump across the view's bottom and a circular image near the top left,
 * filled from a bitmap through a clamped BitmapShader. The constructor decodes the bundled
 * people_head_1 image, downsampled toward a height of 100 dp. setBitmap replaces it with a
 * caller's image scaled to 255 px square. onDraw paints the curve first and then the circle. The
 * circle's radius and horizontal offset are exposed through getRadius and getLogcation.
 */
package com.ixtatix.trip.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.utils.ResUtil;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixtatix.trip.R;

public class UserCenterBesirView extends View {

    private Context context;
    private Paint circlePaint;
    private Paint pathPaint = new Paint();

    private BitmapShader shader;
    private Bitmap bitmap;
    private int radius;

    private int offsetX;

    public UserCenterBesirView(Context context) {
        this(context, null);
    }

    public UserCenterBesirView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public UserCenterBesirView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pathPaint.setColor(Color.WHITE);
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setStrokeWidth(10);

        this.context = context;
        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(5);


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只加载图片的边界，不对图片完全加载（节省内存）
        BitmapFactory.decodeResource(this.context.getResources(), R.drawable.people_head_1, options);

        // The sample size is the image height divided by 100 dp in pixels, using integer division;
        // for example, 600 px over 300 px gives 2, which halves both sides. A result below 1 makes
        // the decoder load the image at full size.
        options.inSampleSize = options.outHeight / ResUtil.dip2px(this.context, 100);
        options.inJustDecodeBounds = false;//设置为false后再解码图片
        bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.people_head_1, options);

        Log.i("bitmap", "mBitmap.getWidth():" + bitmap.getWidth());
        // The radius is half the decoded width, so the circle spans the bitmap's full width and
        // shows its top square.
        radius = bitmap.getWidth() / 2;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        int h4 = getHeight() / 4;
        int w = getWidth();

        Path path = new Path();
        path.moveTo(0, getHeight());

        // Quadratic curve from bottom-left to bottom-right with its control point a quarter height
        // above the top, filled back along the bottom edge; its peak is at y = H/2 − H/8, so
        // height 400 puts the top of the hump at y 150.
        path.quadTo(w / 2, -h4, w, getHeight());

        canvas.drawPath(path, pathPaint);
        canvas.restore();

        canvas.save();

        offsetX = getWidth() / 12;
        // The shader maps the bitmap from the canvas origin, so translating the canvas, rather
        // than the circle, keeps the image aligned with the circle at offsetX.
        canvas.translate(offsetX, 0);
        this.circlePaint.setShader(shader);
        canvas.drawCircle(radius, radius, radius, this.circlePaint);
        canvas.restore();


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only an AT_MOST height is replaced by 100 dp; EXACTLY and UNSPECIFIED keep the spec's
        // size, and width always uses the spec's size.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = ResUtil.dip2px(context, 100);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * offsetX is assigned only in onDraw, so this returns 0 until the view has been drawn once.
     */
    public int getLogcation() {
        return this.offsetX;
    }

    public int getRadius() {
        return this.radius;
    }

    public void setBitmap(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix matrix=new Matrix();
        // Stretches the image to 255 x 255 px regardless of aspect; for example, 510 x 340 gives
        // scales 0.5 and 0.75. radius is recomputed from the scaled width.
        float scaleW = 255f / w;
        float scaleH = 255f / h;
        matrix.postScale(scaleW, scaleH);
        this.bitmap = Bitmap.createBitmap(source,0,0,w,h,matrix,true);
        this.radius = this.bitmap.getWidth() / 2;
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        invalidate();
    }
}
