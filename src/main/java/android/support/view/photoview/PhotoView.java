/*
 * Shows the drawable through an image matrix built from two parts: base fits the drawable into the
 * view, and zoom holds the pinch, double-tap and drag changes on top of it. Each gesture edits
 * zoom and calls apply. apply combines base and then zoom into draw, measures where the image
 * lands, and shifts both zoom and draw to keep it in bounds. fit resets zoom and recomputes base
 * whenever the drawable or the view size changes.
 */
package android.support.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image the user can zoom (pinch, or double tap to toggle) and drag; it starts fitted to the
 * view. Single taps still reach the click listener.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix draw = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // The factor is clamped so the zoom scale stays between 1 and MAX_SCALE: at scale
                // 3 a factor of 1.5 would give 4.5, so it becomes 4/3.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap on a zoomed image returns to the fitted view; otherwise it zooms to
                // twice the size around the tapped point.
                if (getScale() > 1f) {
                    zoom.reset();
                } else {
                    zoom.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the previous position minus the current one, so negating them
                // makes the image follow the finger.
                zoom.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    private float getScale() {
        float[] values = new float[9];
        zoom.getValues(values);
        // zoom only ever gets uniform scales, translations and resets, so its x scale is the zoom
        // level.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the image covering the view where it is larger than the view, and centred where not.
     */
    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        draw.set(base);
        draw.postConcat(zoom);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        draw.mapRect(rect);
        float dx = shift(rect.left, rect.right, getWidth());
        float dy = shift(rect.top, rect.bottom, getHeight());
        zoom.postTranslate(dx, dy);
        draw.postTranslate(dx, dy);
        setImageMatrix(draw);
    }

    /**
     * Returns how far to move along one axis. An image no larger than size is centred: start 10,
     * end 60 and size 100 give 25 - 10 = 15. A larger image is pulled back so no gap shows at
     * either edge.
     */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    private void fit() {
        if (zoom == null) {
            return; // called by the ImageView constructor, before this view's fields exist
        }
        Drawable drawable = getDrawable();
        zoom.reset();
        // With no drawable or no laid-out size there is nothing to fit; onSizeChanged calls fit
        // again once the view has a size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        base.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes the event so the detectors get the whole gesture; clicks arrive only
        // through onSingleTapConfirmed.
        return true;
    }
}
