package android.support.view.photoview;

import android.view.View;

/**
 * Unlike OnPhotoTapListener, this passes a plain View, so it can be called for any view type, not
 * only an ImageView.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the actual photo, tapping on 'whitespace' will be ignored.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the left of the Drawable, as percentage of the
     *             Drawable width.
     * @param y    - where the user tapped from the top of the Drawable, as percentage of the
     *             Drawable height.
     */
    void onViewTap(View view, float x, float y);

}
