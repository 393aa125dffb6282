/*
 * A picker dialog with two choices that reports type 1 for the suggestion entry and type 2 for the
 * complaint entry to an optional listener, then closes. The listener is set through setListener
 * after construction.
 */
package com.ixtatix.trip.helper.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixtatix.trip.R;

public class FeedbackTypeDialog extends Dialog implements OnClickListener {

    private Activity activity;
    /**
     * This field is public and mutable, so a change affects every later one-argument construction.
     * It is passed as the style argument, which the two-argument constructor does not use.
     */
    public static int defaultType = 0;
    private OnFeedbackTypeListener listener;

    public FeedbackTypeDialog(Context context) {
        this(context, defaultType);
        // Only this constructor records the activity, and show checks it before displaying.
        activity = (Activity) context;
    }

    public FeedbackTypeDialog(Context context, int style) {
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.include_type_select_dialog);

        setupViews();
    }

    private void setupViews() {
        findViewById(R.id.tv_suggest).setOnClickListener(this);
        findViewById(R.id.complaint_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_suggest: // Suggestion
                notifyListener(1);
                break;
            case R.id.complaint_tv: // Complaint
                notifyListener(2);
                break;
        }

        // The dialog closes after every click, once any listener has been notified.
        dismiss();
    }

    public void setListener(OnFeedbackTypeListener listener) {
        this.listener = listener;
    }

    private void notifyListener(int feedbackType) {
        if (listener != null) listener.onTypeSelected(feedbackType);
    }

    public interface OnFeedbackTypeListener {
        void onTypeSelected(int type);
    }

    public void show() {
        // prevent window leak from occur
        if (activity != null && !activity.isFinishing()) super.show();
    }

}
