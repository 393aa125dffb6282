package android.support.view.photoview;

import android.widget.ImageView;

/**
 * Receives taps that land inside the view but outside the photo.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * The outside of the photo has been tapped
     *
     * @param imageView - PhotoImageView that was tapped
     */
    void onOutsidePhotoTap(ImageView imageView);

}
