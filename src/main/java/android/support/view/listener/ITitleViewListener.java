/*
 * Callbacks fired when the left or right title-bar control is clicked.
 */
package android.support.view.listener;

public interface ITitleViewListener {

    void onTitleBarLeftClick();

    void onTitleBarRightClick();
}
