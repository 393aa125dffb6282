/*
 * Draws an open arc of 270 degrees in a fixed green stroke and advances it 12 degrees every 40 ms
 * while loading is set. startLoading makes the view visible and starts the redraws. stopLoading
 * clears the flag, so the next onDraw draws nothing and schedules no more frames.
 */
package android.support.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The title bar's loading mark: a turning arc, shown from startLoading until stopLoading.
 */
public class ProgressLoadView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean loading;
    private int angle;

    public ProgressLoadView(Context context) {
        this(context, null);
    }

    public ProgressLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#32C27D"));
    }

    /**
     * Shows the mark; nothing happens once the activity is finishing.
     */
    public void startLoading(Activity activity, boolean... flags) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        loading = true;
        // Cancels a fade begun by stopLoading(true); a cancelled animation does not run its end
        // action, so it cannot hide the view after this call.
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * With animate the mark fades out, otherwise it goes at once.
     */
    public void stopLoading(boolean animate) {
        loading = false;
        if (animate) {
            animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                    setAlpha(1f);
                }
            });
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) {
            return;
        }
        // Insetting by the stroke width keeps the thick edge of the arc inside the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270, false, paint);
        // Each frame moves the start angle by 12 degrees, wrapping at 360, and schedules the next
        // frame; the loop ends only once loading is false.
        angle = (angle + 12) % 360;
        postInvalidateDelayed(40);
    }
}
