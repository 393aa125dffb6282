/*
 * Callback that is handed a RectF when a matrix change is reported.
 */
package android.support.view.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
