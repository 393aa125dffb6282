/*
 * Draws the whole text view shifted sideways so that a left compound drawable and the text sit
 * centred together as one block across the view's width. Without a left drawable it draws as a
 * plain TextView.
 */
package android.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose left drawable and text are centred together (the empty-list tips).
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // The block width is the full text measured as a single line, plus the drawable's
            // width and the gap between them.
            float content = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // Example: width 300, block 120, paddingLeft 10. The shift is (300 - 120) / 2 - 10 =
            // 80, so the drawable drawn at x = 10 lands at x = 90 and the block spans 90 to 210.
            canvas.translate((getWidth() - content) / 2 - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
