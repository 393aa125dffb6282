// Stand-in for the Baidu OCR UI module's CropView (com.baidu.ocr.ui.crop): shows a picture fitted into the view,
// turns it by quarter turns and cuts out the part under a rectangle of the view.
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CropView extends View {
    private Bitmap bitmap;

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the picture at the path; null clears it. */
    public void setFilePath(String path) {
        bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        invalidate();
    }

    public void rotate(int degrees) {
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        invalidate();
    }

    /** The part of the picture under the given rectangle of the view, or null without a picture. */
    public Bitmap crop(Rect frame) {
        if (bitmap == null) return null;
        RectF shown = shownRect();
        float scale = bitmap.getWidth() / shown.width();
        int left = clamp((int) ((frame.left - shown.left) * scale), bitmap.getWidth() - 1);
        int top = clamp((int) ((frame.top - shown.top) * scale), bitmap.getHeight() - 1);
        int right = clamp((int) ((frame.right - shown.left) * scale), bitmap.getWidth());
        int bottom = clamp((int) ((frame.bottom - shown.top) * scale), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    private static int clamp(int v, int max) {
        return Math.max(0, Math.min(max, v));
    }

    /** Where the picture stands in the view: fitted whole and centred. */
    private RectF shownRect() {
        float w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        if (getWidth() == 0 || getHeight() == 0) return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float scale = Math.min(w / bitmap.getWidth(), h / bitmap.getHeight());
        float bw = bitmap.getWidth() * scale, bh = bitmap.getHeight() * scale;
        return new RectF((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) canvas.drawBitmap(bitmap, null, shownRect(), null);
    }
}
