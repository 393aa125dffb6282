/*
 * Shows a modal dialog with an optional title, icon, message and one or two text buttons, set up
 * through chained setters before display. The setters only store values in fields. onCreate
 * inflates the layout, looks up the views once, then calls updateViews to copy the stored values
 * onto them. show calls updateViews again, so values set after the first creation still appear on
 * later shows. A button click dismisses the dialog and then calls the matching ButtonClickListener
 * method, but only when a listener is set.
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

public class UnifiedDialog extends Dialog {
    /**
     * When true, the negative button and divider are gone and the positive button is centred
     * between wide side margins.
     */
    private boolean buttonsHidden = false;
    /**
     * -1 means no icon. Any other value is passed to setImageResource and the icon is shown.
     */
    private int imageResId = -1;
    /**
     * Read at click time, so it can be set or replaced after the dialog is shown.
     */
    public ButtonClickListener listener;
    private String message;
    private String positiveText;
    private String negativeText;
    private String titleText;
    private View columnLine;
    private ImageView iconView;
    /**
     * Taken from the positive button's own params. updateViews changes this same object and
     * applies it again.
     */
    private LinearLayout.LayoutParams buttonLayoutParams;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView titleView;
    private TextView messageView;

    public UnifiedDialog(Context context) {
        super(context, R.style.CustomDialogs);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unified_dialog_layout);
        setCanceledOnTouchOutside(false);
        this.initViews();
        // Must run after initViews, which assigns positiveButton, and before updateViews, which
        // reads these params when buttons are hidden.
        this.buttonLayoutParams = (LinearLayout.LayoutParams) this.positiveButton.getLayoutParams();
        this.updateViews();
        this.bindClickListeners();
    }

    private void bindClickListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a click does nothing, and the dialog is not dismissed either.
                if (listener != null) {
                    // Dismiss is requested before the callback, so the listener runs while the
                    // dialog is already closing.
                    UnifiedDialog.this.dismiss();
                    listener.onPositiveClick();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    UnifiedDialog.this.dismiss();
                    listener.onNegativeClick();
                }
            }
        });
    }

    /**
     * Reads views assigned in initViews, so it only works after onCreate has set the content view.
     */
    private void updateViews() {
        // 标题
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // 内容
        if (!TextUtils.isEmpty(message)) {
            // A null or empty message leaves the text the view already has, from the layout or
            // from an earlier show.
            messageView.setText(message);
        }
        // 确定按钮
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        } else {
            // A null or empty positiveText falls back to this fixed label; the negative button
            // below does the same with its own label.
            positiveButton.setText("确定");
        }
        // 取消按钮
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setText("取消");
        }

        if (imageResId != -1) {
            iconView.setImageResource(imageResId);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        if (buttonsHidden) {
            columnLine.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            // Margins are in pixels. Calling setLayoutParams with the changed object is what makes
            // the new margins take effect.
            buttonLayoutParams.setMargins(250, 0, 250, 0);
            positiveButton.setLayoutParams(buttonLayoutParams);
            positiveButton.setGravity(Gravity.CENTER);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the divider's layout space but does not draw it.
            columnLine.setVisibility(View.INVISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // On the first show, super.show creates the dialog and runs onCreate, so the views exist
        // before updateViews touches them.
        super.show();
        this.updateViews();
    }

    private void initViews() {
        negativeButton = (TextView)findViewById(R.id.negtive);
        positiveButton = (TextView)findViewById(R.id.positive);
        titleView = (TextView)findViewById(R.id.title);
        messageView = (TextView)findViewById(R.id.message);
        iconView = (ImageView)findViewById(R.id.image);
        columnLine=findViewById(R.id.column_line);
    }

    /**
     * Each setter returns this so calls can be chained, for example new
     * UnifiedDialog(ctx).setTitleText(t).setListener(l).show(). Stored values reach the views at
     * the next updateViews.
     */
    public UnifiedDialog setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public UnifiedDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public UnifiedDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public UnifiedDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public UnifiedDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isButtonsHidden() {
        return buttonsHidden;
    }

    public UnifiedDialog setButtonsHidden(boolean buttonsHidden) {
        this.buttonsHidden = buttonsHidden;
        return this;
    }

    public UnifiedDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    /**
     * Only one of the two methods fires per click, and it fires after dismiss.
     */
    public interface ButtonClickListener {
        void onPositiveClick();
        void onNegativeClick();
    }
}
