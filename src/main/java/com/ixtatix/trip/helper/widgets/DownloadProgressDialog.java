/*
 * A progress dialog whose progress is drawn by a RoundProgressBar from the dialog_download layout,
 * not by the stock bar. show is skipped while the owning activity is finishing.
 */
package com.ixtatix.trip.helper.widgets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.ixtatix.trip.R;

public class DownloadProgressDialog extends ProgressDialog {

    private Activity activity;
    private RoundProgressBar progressBar;

    public DownloadProgressDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.activity = (Activity) context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_download);

        setupViews();
    }

    private void setupViews() {
        progressBar = (RoundProgressBar) findViewById(R.id.rpb_down);
    }

    /**
     * progressBar is looked up in onCreate, so this must be called only after the dialog has been
     * created by its first show.
     */
    @Override
    public void setProgress(int value) {
        progressBar.setProgress(value);
    }

    @Override
    public void show() {
        // prevent window leak from occur
        if (activity != null && !activity.isFinishing()) super.show();
    }

}
