/*
 * Splits divider work between this base class and subclasses. The base skips items that get no
 * divider and does the painting; subclasses supply the geometry. A Builder collects providers, and
 * checkBuilderParams fills in defaults. The constructor picks COLOR when a colour provider exists
 * and DRAWABLE otherwise. onDraw asks the providers once per adapter position, and getItemOffsets
 * uses the same skip rule, so no room is reserved where nothing is drawn.
 */
package com.ixtatix.trip.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the RecyclerView dividers: a subclass places each divider (getDividerBound) and the
 * room it takes (setItemOffsets); this class draws it, as a drawable, a paint or a coloured line
 * of the given size. No divider follows the last item.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface DividerSizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable dividerDrawable(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    /**
     * The constructor sets only COLOR or DRAWABLE; PAINT and dividerPaintProvider are protected
     * fields that a subclass can assign.
     */
    protected DividerType dividerType = DividerType.DRAWABLE;
    protected boolean positionInsideItem;
    protected PaintProvider dividerPaintProvider;
    protected DividerSizeProvider dividerSizeProvider;
    protected DrawableProvider dividerDrawableProvider;
    protected ColorProvider dividerColorProvider;

    /**
     * One Paint is reused for every COLOR line; its colour and stroke width are reset before each
     * line.
     */
    private final Paint paint = new Paint();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        // The size provider is copied for every type, but only the COLOR branch reads it.
        dividerSizeProvider = builder.sizeProvider;
        // When both a colour and a drawable are given, the colour wins.
        if (builder.colorProvider != null) {
            dividerType = DividerType.COLOR;
            dividerColorProvider = builder.colorProvider;
        } else {
            dividerType = DividerType.DRAWABLE;
            dividerDrawableProvider = builder.drawableProvider;
        }
    }

    /**
     * For DRAWABLE the rect becomes the drawable's bounds. For PAINT and COLOR it is drawn as a
     * line from (left, top) to (right, bottom), and the thickness comes from the paint's stroke
     * width.
     */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    /**
     * Called only for positions that get a divider; getItemOffsets gives every other position a
     * zero rect.
     */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // Only attached children are visited, so dividers are drawn only for items on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Unbound children and the last item are skipped. With 5 items, positions 0 to 3 get
            // dividers and 4 does not; with 0 items the bound is -1, so nothing is drawn.
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child);
            switch (dividerType) {
                case DRAWABLE:
                    Drawable drawable = dividerDrawableProvider.dividerDrawable(position, parent);
                    // Bounds are set again before each draw, because a single drawable can be
                    // shared by every position, as the default from checkBuilderParams is.
                    drawable.setBounds(bounds);
                    drawable.draw(c);
                    break;
                case PAINT:
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom,
                            dividerPaintProvider.dividerPaint(position, parent));
                    break;
                case COLOR:
                    paint.setColor(dividerColorProvider.dividerColor(position, parent));
                    // The line thickness in pixels comes from the size provider for each position.
                    paint.setStrokeWidth(dividerSizeProvider.dividerSize(position, parent));
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
                    break;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Applies the same rule as onDraw: with no adapter, an unbound view or the last position,
        // the item gets no room.
        if (position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, position, parent);
    }

    /**
     * T is the concrete builder type, so setters return the subclass builder and calls can be
     * chained.
     */
    public static class Builder<T extends Builder> {

        /**
         * Protected so that subclass builders can look up their own resources.
         */
        protected Resources resources;
        private ColorProvider colorProvider;
        private DrawableProvider drawableProvider;
        private DividerSizeProvider sizeProvider;

        public Builder(Context context) {
            resources = context.getResources();
        }

        /**
         * A line of this colour (ARGB).
         */
        @SuppressWarnings("unchecked")
        public T setColor(final int color) {
            colorProvider = new ColorProvider() {
                @Override
                public int dividerColor(int position, RecyclerView parent) {
                    return color;
                }
            };
            return (T) this;
        }

        /**
         * Thickness of the divider in pixels.
         */
        @SuppressWarnings("unchecked")
        public T setDividerSize(final int size) {
            sizeProvider = new DividerSizeProvider() {
                @Override
                public int dividerSize(int position, RecyclerView parent) {
                    return size;
                }
            };
            return (T) this;
        }

        /**
         * A colour line needs a size (1 px unless set); without a colour the divider is the
         * theme's list divider drawable.
         */
        protected void checkBuilderParams() {
            if (colorProvider != null && sizeProvider == null) {
                // For example, setColor(0xFF000000) without setDividerSize gives a 1 px line.
                setDividerSize(1);
            }
            if (colorProvider == null && drawableProvider == null) {
                // The theme drawable is loaded once and returned for every position.
                final Drawable divider = resources.getDrawable(android.R.drawable.divider_horizontal_bright);
                drawableProvider = new DrawableProvider() {
                    @Override
                    public Drawable dividerDrawable(int position, RecyclerView parent) {
                        return divider;
                    }
                };
            }
        }
    }
}
