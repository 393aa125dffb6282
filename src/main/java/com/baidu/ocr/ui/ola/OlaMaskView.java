package com.baidu.ocr.ui.ola;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Card frame drawn over the camera preview or the crop image: the outside is dimmed and the frame
 * has a white border. Mask types (see OlaCameraActivity.initFromIntent): 0 general (no frame, the
 * whole view), 1/2 ID card front/back, 11 bank card, 21 passport, 31 driving licence.
 */
public class OlaMaskView extends View {

    private int maskType;
    private final Rect frame = new Rect();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OlaMaskView(Context context) {
        this(context, null);
    }

    public OlaMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OlaMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dimPaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
    }

    public int getMaskType() {
        return maskType;
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
        invalidate();
    }

    /**
     * The card frame in this view's coordinates, centred, 80% of the shorter fit, with the card's
     * width:height ratio; for type 0 the whole view.
     */
    public Rect getFrameRect() {
        int width = getWidth();
        int height = getHeight();
        float ratio = ratioOf(maskType);
        if (ratio <= 0) {
            frame.set(0, 0, width, height);
            return new Rect(frame);
        }
        int frameWidth = (int) (width * 0.8f);
        int frameHeight = (int) (frameWidth / ratio);
        if (frameHeight > height * 0.8f) {
            frameHeight = (int) (height * 0.8f);
            frameWidth = (int) (frameHeight * ratio);
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
        return new Rect(frame);
    }

    private static float ratioOf(int maskType) {
        switch (maskType) {
            case 1:
            case 2:
            case 11:
                return 85.6f / 54f;
            case 21:
                return 125f / 88f;
            case 31:
                return 88f / 60f;
            default:
                return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ratioOf(maskType) <= 0) {
            return;
        }
        Rect r = getFrameRect();
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, r.top, dimPaint);
        canvas.drawRect(0, r.bottom, width, height, dimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, width, r.bottom, dimPaint);
        canvas.drawRect(r, borderPaint);
    }
}
