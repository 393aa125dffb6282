/*
 * Same pattern for sound-based car finding: a transparent dialog whose frame animation runs only
 * while the dialog is visible.
 */
package android.support.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ixtatix.trip.R;

public class FindCarBySoundDialog extends Dialog {
    private ImageView ivIcon;
    private AnimationDrawable animDrawable;


    public FindCarBySoundDialog(@NonNull Context context) {
        super(context);
    }

    public FindCarBySoundDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FindCarBySoundDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明的dialog
        setContentView(R.layout.dialog_findcarbysound);
        init();
    }


    private void init() {
        ivIcon = (ImageView) findViewById(R.id.dialog_findcarbysound_icon);
        ivIcon.setImageResource(R.drawable.find_car_by_sound);
        // Reading the drawable back from the view yields the instance actually displayed, so start
        // and stop act on what the user sees. The resource must be an animation list for this cast
        // to succeed.
        animDrawable = (AnimationDrawable) ivIcon.getDrawable();
    }

    @Override
    public void show() {
        // super.show() comes first because on the first call it runs onCreate, which assigns
        // animDrawable.
        super.show();
        animDrawable.start();
    }

    @Override
    public void dismiss() {
        // Guards a dismiss that happens before any show, when init has not yet run.
        if (animDrawable != null) {
            animDrawable.stop();
        }
        super.dismiss();
    }

}
