/*
 * A general prompt dialog with a title, a message, an optional image and up to two actions, built
 * only through its nested Builder. Builder collects the texts, the image id and the listeners.
 * create passes the Builder to the private constructor, which inflates and binds the layout, sizes
 * and places the window, turns off cancelling, and copies the Builder's values into the views.
 * onViewClicked, wired through ButterKnife, dismisses on close, and for the two actions runs the
 * listener before dismissing. The Builder is read only at creation, so later changes to it never
 * reach an existing dialog.
 */
package com.ixtatix.trip.helper.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;

public class OlaCommenDialog extends Dialog {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.dialog_image)
    ImageView mDialogImage;
    @BindView(R.id.dialog_message)
    TextView mDialogMessage;
    @BindView(R.id.dialog_negative)
    TextView mDialogNegative;
    @BindView(R.id.column_line)
    View mColumnLine;
    @BindView(R.id.dialog_positive)
    TextView mDialogPositive;

    private PositiveListener positiveListener;
    private NegativeListener negativeListener;

    private OlaCommenDialog(Context context, Builder builder) {
        super(context, R.style.CustomDialogs);
        setContentView(R.layout.dialog_ola_layout);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        Display display=this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = getWindow().getAttributes(); //获取对话框当前的参数值
        // The window is sized from the display at half its height and 60% of its width; a
        // 1080x1920 display gives a window 648 wide by 960 high.
        wl.height= (int) (display.getHeight()*0.5);
        wl.width=(int)(display.getWidth()*0.6);
        wl.gravity = Gravity.BOTTOM;  //底部出现
        // With bottom gravity, y raises the window 55dp above the bottom edge, converted to pixels
        // for the current density.
        wl.y=com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(55.0F);
        window.setAttributes(wl);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Must run after ButterKnife.bind, because each bind method writes to the bound views.
        applyBuilder(builder);

    }

    private void applyBuilder(Builder builder) {
        bindPositive(builder.positiveListener, builder.positiveText);
        bindNegative(builder.negativeListener, builder.negativeText);
        bindTitle(builder.title);
        bindMessage(builder.message);
        bindImage(builder.imageResId);
    }
    /**
     * An action is shown only when its listener is set. Text given without a listener is ignored,
     * and a listener with null text gets an empty label.
     */
    private void bindPositive(PositiveListener positiveListener, String positiveText) {
        if (positiveListener != null) {
            this.positiveListener = positiveListener;
            mDialogPositive.setVisibility(View.VISIBLE);
            mDialogPositive.setText(positiveText);
        }
    }

    private void bindNegative(NegativeListener negativeListener, String negativeText) {
        if (negativeListener != null){
            this.negativeListener = negativeListener;
            mDialogNegative.setText(negativeText);
            mDialogNegative.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Title and message are written unconditionally, so a value the Builder never set leaves the
     * view empty.
     */
    private void bindTitle(String title) {
            mTitle.setText(title);
    }


    private void bindMessage(String message) {
            mDialogMessage.setText(message);
    }


    /**
     * 0 means setImage was never called, and the image view keeps whatever drawable the layout
     * gives it.
     */
    private void bindImage(@DrawableRes int imageResId) {
        if (imageResId != 0){
            mDialogImage.setImageResource(imageResId);
        }
    }
    @OnClick({R.id.close, R.id.dialog_negative, R.id.dialog_positive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.dialog_negative:
                // Negative and positive dismiss only after their listener runs; if no listener is
                // set, the click leaves the dialog open.
                if (negativeListener != null){
                    negativeListener.onClick();
                    dismiss();
                }
                break;
            case R.id.dialog_positive:
                if (positiveListener != null) {
                    positiveListener.onClick();
                    dismiss();
                }
                break;
        }
    }

    public interface NegativeListener {
        void onClick();
    }

    public interface PositiveListener {
        void onClick();
    }

    public static class Builder {
        protected String title;
        protected String message;
        protected String negativeText;
        protected String positiveText;
        /**
         * Stays 0 unless setImage is called, and bindImage treats 0 as "no image".
         */
        protected int imageResId;
        protected Context context;
        protected PositiveListener positiveListener;
        protected NegativeListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNegative(NegativeListener listener, String text) {
            this.negativeListener = listener;
            this.negativeText = text;
            return this;
        }

        public Builder setPositive(PositiveListener listener, String text) {
           this.positiveListener = listener;
            this.positiveText = text;
            return this;
        }

        public Builder setImage(@DrawableRes int resId) {
            this.imageResId = resId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call builds a new dialog from the current values, using the context passed to the
         * Builder constructor.
         */
        public OlaCommenDialog create() {
            return new OlaCommenDialog(this.context, this);
        }
    }
}
