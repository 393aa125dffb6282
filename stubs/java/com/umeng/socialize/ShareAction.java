// Stand-in for Umeng share's ShareAction (com.umeng.socialize): open() lists the display platforms; the one picked
// gets the text and link through the system's share sheet, and the listener is told the result.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private String text = "";
    private UMWeb web;
    private SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] labels = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) labels[i] = platforms[i].toString();
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                })
                .show();
    }

    /** Shares to one platform through the system share sheet. */
    public void share(SHARE_MEDIA platform) {
        if (listener != null) listener.onStart(platform);
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        if (web != null) {
            if (web.getTitle() != null) body.append('\n').append(web.getTitle());
            if (web.getDescription() != null) body.append('\n').append(web.getDescription());
            body.append('\n').append(web.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body.toString().trim());
        if (web != null && web.getTitle() != null) send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        try {
            activity.startActivity(Intent.createChooser(send, platform.toString()));
            // Success is reported as soon as the chooser opens, not after the user shares. Unlike
            // Umeng, which reports the platform's outcome, this never calls onCancel, and backing
            // out of the list or the chooser reports nothing.
            if (listener != null) listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, e);
        }
    }
}
