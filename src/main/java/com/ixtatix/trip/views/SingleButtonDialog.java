/*
 * Shows a dialog built from common2_dialog_layout with an optional title, a message and an
 * optional icon above one positive button and a close icon. Chained setters store content in
 * fields, and applyContent copies them into the views in onCreate and again after each show. A
 * positive tap dismisses the dialog and then calls onPositiveClick on the listener, while the
 * close icon only dismisses. Only onPositiveClick is called from this class.
 */
package com.ixtatix.trip.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatix.trip.R;

/**
 * 通用对话框
 */
public class SingleButtonDialog extends Dialog {
    private TextView negativeButton;
    private TextView positiveButton;
    private TextView titleView;
    private TextView messageView;
    private ImageView iconView;

    private String titleText;
    private String messageText;

    private int iconResId = -1;
    private boolean singleButton = false;

    private String negativeText;
    private String positiveText;
    private View divider;

    /**
     * Public and also set by setListener; while it is null, the positive button ignores taps.
     */
    public SingleDialogClickListener listener;

    private LinearLayout.LayoutParams buttonLayoutParams;

    private ImageView closeButton;

    public SingleButtonDialog(Context context) {
        super(context, R.style.CustomDialogs);/*自定义对话框样式*/
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common2_dialog_layout);
        setCanceledOnTouchOutside(false);
        bindViews();
        // Reads positiveButton, so it must come after bindViews; the cast needs the button's
        // parent in common2_dialog_layout to be a LinearLayout.
        buttonLayoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        applyContent();
        bindButtonListeners();
    }

    private void bindButtonListeners(){
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback; without a listener the tap neither dismisses
                // nor reports.
                if (listener != null) {
                    dismiss();
                    listener.onPositiveClick();
                }
            }
        });

    }

    private void applyContent() {
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // A null or empty message keeps the text already in the view, from the layout or an
        // earlier show.
        if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
        }

        // Falls back to 确定 when no positive text is set.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        } else {
            positiveButton.setText("确定");
        }

        if (!TextUtils.isEmpty(negativeText)) {
        }

        // -1 is the no-icon marker and hides the icon view; any other value goes to
        // setImageResource.
        if (iconResId != -1) {
            iconView.setImageResource(iconResId);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // Single mode applies fixed 250 px side margins, not scaled by density, and centers the
        // button text; otherwise the button is only made visible.
        if (singleButton) {
            //layout_margin改变
            buttonLayoutParams.setMargins(250, 0, 250, 0);
            positiveButton.setLayoutParams(buttonLayoutParams);
            positiveButton.setGravity(Gravity.CENTER);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // On first use, super.show runs onCreate, which already applies content; this call
        // refreshes the views with setter values changed since.
        super.show();
        applyContent();
    }

    /**
     * Looks up the views that applyContent writes to and wires the close icon, which dismisses
     * without calling the listener.
     */
    private void bindViews() {
        positiveButton = (TextView) findViewById(R.id.positive);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        iconView = (ImageView) findViewById(R.id.image);
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface SingleDialogClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Setters return this for chaining and take effect at the next onCreate or show.
     */
    public SingleButtonDialog setListener(SingleDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public String getMessageText() {
        return messageText;
    }

    public SingleButtonDialog setMessageText(String messageText) {
        this.messageText = messageText;
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public SingleButtonDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public SingleButtonDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public SingleButtonDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public int getIconResId() {
        return iconResId;
    }
    public boolean isSingleButton() {
        return singleButton;
    }

    public SingleButtonDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }
    public SingleButtonDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }
}
