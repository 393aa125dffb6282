/*
 * Car-operation progress dialog with a spinning progress icon and a message. show(String) starts
 * the spin, then dismissDelay swaps in a finished icon, result text and state icon, and asks
 * MyHandle to close the dialog later. Views are bound only in onCreate, which the first show()
 * triggers, so show(String) must come before dismissDelay. Showing again cancels any pending
 * close, so one instance can be reused across operations.
 */
package android.support.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.framework.handler.WeakHandler;
import com.ixtatix.trip.R;

/**
 * description:车辆操做提示dialog
 */
public class CarControlDialog extends Dialog {
    private RotateAnimation rotateAnimation;
    private ImageView ivProgress;
    private ImageView ivState;
    private TextView tvState;
    private MyHandle myHandle=new MyHandle(this);
    /**
     * Identifies the delayed-dismiss message, so removeMessages and handleMessage act on it alone.
     */
    private static final int MSG_WHAT=0x3C3;

    public CarControlDialog(@NonNull Context context) {
        super(context);
    }

    public CarControlDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CarControlDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Centers the window and makes its background transparent before inflating, so only the
        // layout's own drawing is visible.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明的dialog
        getWindow().setAttributes(lp);
        setContentView(R.layout.dialog_car_control);
        init();

    }

    private void init() {
        ivProgress = (ImageView) findViewById(R.id.dialog_car_control_loading);
        ivState = (ImageView) findViewById(R.id.dialog_car_control_icon);
        tvState = (TextView) findViewById(R.id.dialog_car_control_state);
    }

    public void show(String text){
        // Drops a close queued by an earlier dismissDelay; without this, an operation shown within
        // that delay would be closed early.
        myHandle.removeMessages(MSG_WHAT);
        // On the first call this runs onCreate, which binds the views used below.
        show();

        ivState.setImageDrawable(null);
        ivProgress.setImageResource(R.drawable.icon_car_controling);
        if(rotateAnimation==null){
            rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.anim_car_control_progress_dialog);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
        }
        // Clearing first resets the shared animation left from a previous show before it is
        // attached and restarted.
        ivProgress.clearAnimation();
        ivProgress.setAnimation(rotateAnimation);
        rotateAnimation.start();

        tvState.setText(text);
    }

    /**
     * Precondition: show(String) has run, since rotateAnimation is created only there.
     * drawableState is a drawable resource id. After delayMillis, e.g. 1500, the dialog closes
     * unless show(String) is called again first.
     */
    public void dismissDelay(long delayMillis,String text,int drawableState){
        rotateAnimation.cancel();
        ivProgress.setImageResource(R.drawable.icon_car_controled);
        tvState.setText(text);
        ivState.setImageResource(drawableState);
        myHandle.sendEmptyMessageDelayed(MSG_WHAT,delayMillis);
    }
    static class MyHandle extends WeakHandler<CarControlDialog>{

        public MyHandle(CarControlDialog wRef) {
            super(wRef);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Other message codes are ignored, and a dialog already dismissed by hand is left
            // alone.
            if(msg.what==MSG_WHAT){
                if(getWRef().isShowing()){
                    getWRef().dismiss();
                }
            }

        }
    }
}
