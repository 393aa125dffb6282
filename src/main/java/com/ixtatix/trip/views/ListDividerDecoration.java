/*
 * Supplies horizontal dividers under RecyclerView list items to the FlexibleDividerDecoration
 * base: a bounds rectangle for each divider and the space reserved for it. The horizontal extent
 * is the parent's padded width, inset by per-position start and end margins from a SizeProvider.
 * The vertical position follows the child's bottom edge, its bottom margin and its translation.
 * Thickness comes from whichever paint, size or drawable provider the base holds. The nested
 * Builder collects margins, which default to zero, and build checks the base parameters before
 * constructing.
 */
package com.ixtatix.trip.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListDividerDecoration extends FlexibleDividerDecoration {

    private SizeProvider sizeProvider;

    protected ListDividerDecoration(Builder builder) {
        super(builder);
        sizeProvider = builder.sizeProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        // Adding the child's translation on both axes makes the divider move with the item while
        // it is translated.
        final int translationX = (int) ViewCompat.getTranslationX(child);
        final int translationY = (int) ViewCompat.getTranslationY(child);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        bounds.left = parent.getPaddingLeft() + sizeProvider.getStartMargin(position, parent) + translationX;
        // Example: width 1080, right padding 16 and end margin 24 give a right edge of 1040 before
        // translation.
        bounds.right = translationX + (parent.getWidth() - parent.getPaddingRight() - sizeProvider.getEndMargin(position, parent));

        final int space = getDividerSize(position, parent);
        // Drawable dividers get a rect as tall as the divider size, while paint dividers get a
        // zero-height rect whose top is the stroke's center line.
        if (dividerType == DividerType.DRAWABLE) {
            // inside the item the divider ends at its bottom edge, otherwise it starts there
            if (positionInsideItem) {
                bounds.bottom = child.getBottom() + params.bottomMargin + translationY;
                bounds.top = bounds.bottom - space;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + translationY;
                bounds.bottom = bounds.top + space;
            }
        } else {
            // With child bottom 100, no margin or translation and size 4, a drawable divider spans
            // 96–100 inside or 100–104 outside, and a paint line is centered at 98 inside or 102
            // outside.
            if (positionInsideItem) {
                bounds.top = child.getBottom() + params.bottomMargin - (space / 2) + translationY;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + (space / 2) + translationY;
            }
            bounds.bottom = bounds.top;
        }
        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Inside placement reserves no space, so the divider overlaps the item's bottom; otherwise
        // the item gets a bottom offset equal to the divider size.
        if (positionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, getDividerSize(position, parent));
        }
    }

    /**
     * Providers are checked in the order paint, size, drawable, so the first one set wins: the
     * paint's stroke width truncated to int, or the drawable's intrinsic height; with none set it
     * throws.
     */
    private int getDividerSize(int position, RecyclerView parent) {
        if (dividerPaintProvider != null) {
            return (int) dividerPaintProvider.dividerPaint(position, parent).getStrokeWidth();
        } else if (dividerSizeProvider != null) {
            return dividerSizeProvider.dividerSize(position, parent);
        } else if (dividerDrawableProvider != null) {
            return dividerDrawableProvider.dividerDrawable(position, parent).getIntrinsicHeight();
        }
        throw new RuntimeException("failed to get size");
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        /**
         * The default provider returns zero margins, so dividers span the parent's full padded
         * width.
         */
        private SizeProvider sizeProvider = new SizeProvider() {
            @Override
            public int getStartMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getEndMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context c) {
            super(c);
        }

        public Builder setSize(final int startMargin, final int endMargin) {
            return setSizeProvider(new SizeProvider() {
                @Override
                public int getStartMargin(int position, RecyclerView parent) {
                    return startMargin;
                }

                @Override
                public int getEndMargin(int position, RecyclerView parent) {
                    return endMargin;
                }
            });
        }

        public Builder setUniformSize(final int margin) {
            return setSize(margin, margin);
        }

        /**
         * Dimension ids are resolved to pixel sizes once, at this call, not per divider.
         */
        public Builder setSizeRes(@DimenRes int startMarginId, @DimenRes int endMarginId) {
            return setSize(
                    resources.getDimensionPixelSize(startMarginId),
                    resources.getDimensionPixelSize(endMarginId)
            );
        }

        public Builder setUniformSizeRes(@DimenRes int marginId) {
            return setSizeRes(marginId, marginId);
        }

        /**
         * Replaces any earlier margin setting, so the last call wins; it must not be null because
         * getDividerBound calls it for every divider.
         */
        public Builder setSizeProvider(SizeProvider sizeProvider) {
            this.sizeProvider = sizeProvider;
            return this;
        }

        public ListDividerDecoration build() {
            checkBuilderParams();
            return new ListDividerDecoration(this);
        }
    }

    public interface SizeProvider {
        int getStartMargin(int position, RecyclerView parent);

        int getEndMargin(int position, RecyclerView parent);
    }

}
