/*
 * Transparent dialog that plays a frame animation while it is shown and stops it on dismiss. The
 * animation is fetched from the image view in onCreate, which the first show() triggers, so it is
 * started only after super.show() returns.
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

/**
 * 灯语找车dialog
 */
public class FindCarByLightDialog extends Dialog {
    private ImageView ivIcon;
    private AnimationDrawable animDrawable;

    public FindCarByLightDialog(@NonNull Context context) {
        super(context);
    }

    public FindCarByLightDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FindCarByLightDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明的dialog
        setContentView(R.layout.dialog_findcarbylight);
        init();
    }

    private void init() {
        ivIcon = (ImageView) findViewById(R.id.dialog_findcarbylight_icon);
        ivIcon.setImageResource(R.drawable.find_car_by_light);
        // The cast needs R.drawable.find_car_by_light to be a frame animation (animation-list);
        // any other drawable type throws ClassCastException here.
        animDrawable = (AnimationDrawable) ivIcon.getDrawable();
    }

    @Override
    public void show() {
        super.show();
        animDrawable.start();
    }

    @Override
    public void dismiss() {
        // animDrawable is still null if dismiss runs before the dialog was ever shown, because
        // onCreate has not run yet.
        if (animDrawable != null) {
            animDrawable.stop();
        }
        super.dismiss();
    }

}
