/*
 * Builds a modal dialog from common_dialog_layout with an optional title, a message, an optional
 * icon, and positive and negative buttons, or only the positive one in single-button mode. Chained
 * setters store the content in fields. applyContent copies those fields into the views in onCreate
 * and again on every show, so values set before a show call are displayed. A button tap dismisses
 * the dialog and then reports to the DialogClickListener, while the close icon only dismisses.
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
public class CommonDialog extends Dialog {
    private TextView negativeButton;
    private TextView positiveButton;
    private TextView titleView;
    private TextView messageView;
    private ImageView iconView;
    private String titleText;
    private String messageText;
    /**
     * -1 means no icon: applyContent then hides the icon view, while any other value is passed to
     * setImageResource.
     */
    private int iconResId = -1;
    private boolean singleButton = false;
    private String negativeText;
    private String positiveText;
    private View divider;
    /**
     * Public and also set through setListener; while it is null, both buttons ignore taps
     * completely.
     */
    public DialogClickListener listener;
    private LinearLayout.LayoutParams buttonLayoutParams;
    private ImageView closeButton;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialogs);/*自定义对话框样式*/
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        // Taps outside the dialog window are ignored rather than dismissing it.
        setCanceledOnTouchOutside(false);
        bindViews();
        // Must follow bindViews, which assigns positiveButton; the cast requires the button's
        // parent in the layout to be a LinearLayout.
        buttonLayoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        applyContent();
        bindButtonListeners();
    }

    private void bindButtonListeners(){
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback runs; with no listener the tap has no
                // effect, not even dismissal.
                if (listener != null) {
                    dismiss();
                    listener.onPositiveClick();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onNegativeClick();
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

        // A null or empty message leaves whatever text the view already holds, from the layout or
        // an earlier show.
        if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
        }

        // Null or empty button texts fall back to the built-in labels 确定 and 取消.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        } else {
            positiveButton.setText("确定");
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setText("取消");
        }

        if (iconResId != -1) {
            iconView.setImageResource(iconResId);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // Single mode puts 250 px left and right margins, not scaled by density, on the cached
        // params and centers the positive text.
        if (singleButton) {
            divider.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            //layout_margin改变
            buttonLayoutParams.setMargins(250, 0, 250, 0);
            positiveButton.setLayoutParams(buttonLayoutParams);
            positiveButton.setGravity(Gravity.CENTER);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the divider's space in the layout without drawing it.
            divider.setVisibility(View.INVISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // On first use, super.show runs onCreate, which already applies content; this second pass
        // picks up setter calls made after the dialog was created.
        super.show();
        applyContent();
    }

    private void bindViews() {
        negativeButton = (TextView) findViewById(R.id.negtive);
        positiveButton = (TextView) findViewById(R.id.positive);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        iconView = (ImageView) findViewById(R.id.image);
        divider = findViewById(R.id.column_line);
        closeButton = (ImageView) findViewById(R.id.close);
        // The close icon dismisses without calling the listener, so neither callback fires on this
        // path.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface DialogClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Setters return this for chaining; stored values reach the views only at the next onCreate or
     * show.
     */
    public CommonDialog setListener(DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public String getMessageText() {
        return messageText;
    }

    public CommonDialog setMessageText(String messageText) {
        this.messageText = messageText;
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public CommonDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public CommonDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public CommonDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public int getIconResId() {
        return iconResId;
    }
    public boolean isSingleButton() {
        return singleButton;
    }

    public CommonDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }
    public CommonDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }
}
