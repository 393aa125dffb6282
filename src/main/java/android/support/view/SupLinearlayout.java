/*
 * Base LinearLayout whose one-argument constructor makes the view fit system windows through
 * initTitleParams; the constructor that takes attributes does not call it.
 */
package android.support.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class SupLinearlayout extends LinearLayout {

    public SupLinearlayout(Context context) {
        super(context);
        initTitleParams();
    }

    public SupLinearlayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    void initTitleParams() {
        setFitsSystemWindows(true);
    }

}
