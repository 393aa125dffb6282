/*
 * Transparent loading dialog with a frame animation and a message line. showWithMsg shows the
 * window, starts the animation and sets the text, and dismiss stops the animation. Plain show() is
 * not overridden, so it shows the dialog without starting the animation or setting any text.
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
import android.widget.TextView;

import com.ixtatix.trip.R;

public class LoadingProgressDialog extends Dialog {
    private ImageView ivIcon;
    private TextView tvMsg;
    private AnimationDrawable animDrawable;


    public LoadingProgressDialog(@NonNull Context context) {
        super(context);
    }

    public LoadingProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingProgressDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明的dialog
        setContentView(R.layout.dialog_loading_progress);
        init();
    }


    private void init() {
        ivIcon = (ImageView) findViewById(R.id.dialog_loadingprogress_icon);
        ivIcon.setImageResource(R.drawable.loading_progress);
        animDrawable = (AnimationDrawable) ivIcon.getDrawable();
        tvMsg = (TextView) findViewById(R.id.dialog_loadingprogress_msg);
    }

    public void showWithMsg(String msg){
        // On the first call this runs onCreate, which binds animDrawable and tvMsg, so both are
        // touched only after it.
        super.show();
        animDrawable.start();
        tvMsg.setText(msg);
    }

    @Override
    public void dismiss() {
        // This is null when dismiss precedes the first show, because init has not run.
        if (animDrawable != null) {
            animDrawable.stop();
        }
        super.dismiss();
    }

}
