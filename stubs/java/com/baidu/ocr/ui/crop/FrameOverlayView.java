// Stand-in for the Baidu OCR UI module's FrameOverlayView (com.baidu.ocr.ui.crop): the crop frame over a picture,
// centred with a margin of a tenth of the view; it is not drawn.
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class FrameOverlayView extends View {
    private final Rect frame = new Rect();

    public FrameOverlayView(Context context) {
        super(context);
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    /** Puts the frame back to its default place. */
    public void resetFrame() {
        int mx = getWidth() / 10, my = getHeight() / 10;
        frame.set(mx, my, getWidth() - mx, getHeight() - my);
        invalidate();
    }

    public Rect getFrameRect() {
        return new Rect(frame);
    }
}
