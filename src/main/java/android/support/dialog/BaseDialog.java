/*
 * Base DialogFragment that, once started, gives its window a fixed pixel size taken from two
 * overridable getters and a transparent background.
 */
package android.support.dialog;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends DialogFragment {
    @Override
    public void onStart() {
        super.onStart();
        // 直接设置宽高
        if (getDialogWith() > 0 && getDialogHeight() > 0) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getDialogWith() ;
            params.height = getDialogHeight();
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setAttributes(params);
        }

    }

    /**
     * By default this returns the window's current width. That is usually the negative
     * WRAP_CONTENT or MATCH_PARENT constant, so onStart skips the resize unless a subclass
     * overrides both getters with positive pixel sizes.
     */
    protected int getDialogWith(){
        return getDialog().getWindow().getAttributes().width;
    }

    protected int getDialogHeight(){
        return getDialog().getWindow().getAttributes().height;
    }
}
