package android.support.view.photoview;

import android.view.MotionEvent;

/**
 * Follows the GestureDetector fling signature, so e1 and e2 are the down and current move events;
 * the result reports whether the fling was consumed.
 */
public interface OnSingleFlingListener {

    /**
     * A callback to receive a notification when a single (up) fling event has occurred
     *
     * @param e1        - The first down motion event that started the fling.
     * @param e2        - The move motion event that triggered the current onFling.
     * @param velocityX - The velocity of this fling measured in pixels per second along the x axis.
     * @param velocityY - The velocity of this fling measured in pixels per second along the y axis.
     * @return - true if the event is consumed, else false
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

}
