package android.support.view.photoview;

/**
 * Reports movement of the whole photo only; scrolling inside the photo does not call it.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the photo is experiencing a drag event. This cannot be invoked when the
     * user is scrolling within the photo.
     *
     * @param dx - the change in the photo's x-axis position
     * @param dy - the change in the photo's y-axis position
     */
    void onDrag(float dx, float dy);

}
