/*
 * Builds and shows a bottom-anchored dialog from the actionsheet layout, with camera, album and
 * cancel entries. The two static factories differ only in the callback. One passes the clicked
 * view, and the other also passes a position chosen by the caller. A camera or album click calls
 * the listener first and then dismisses the dialog, while cancel only dismisses it. The dialog is
 * returned already shown, so the caller can dismiss it later.
 */
package com.ixtatix.trip.helper.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixtatix.trip.R;

public class ActionSheet {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private ActionSheet() {

    }

    /**
     * The listener is called for both camera_tv and album_tv clicks, and callers tell them apart
     * by the id of the view passed in.
     */
    public static Dialog showActionSheet(Context context, final OnActionSheetClickListener listener) {
        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.actionsheet, null);

        // A minimum width larger than any screen makes the sheet stretch to the full width the
        // window allows.
        layout.setMinimumWidth(10000);
        layout.findViewById(R.id.camera_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onActionSheetClick(view);
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dlg.dismiss();
            }
        });
        layout.findViewById(R.id.album_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onActionSheetClick(view);
                dlg.dismiss();
            }
        });
        layout.findViewById(R.id.cancel_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        // With BOTTOM gravity, the y offset is measured from the bottom edge of the window area.
        final int cMakeBottom = -1000;

        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        // Pushes the changed attributes to the window before the content view is set.
        dlg.onWindowAttributesChanged(lp);

        dlg.setCanceledOnTouchOutside(false);

        // This later call overrides the previous one, so touching outside the sheet cancels it.
        dlg.setCanceledOnTouchOutside(true);

        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    public interface OnActionSheetClickListener {
        void onActionSheetClick(View view);
    }


    /**
     * Builds the same sheet as showActionSheet, and position is captured unchanged and handed back
     * with every camera or album click.
     */
    public static Dialog showActionSheetWithItemListener(Context context, final OnActionSheetItemListener listener, final int position) {
        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.actionsheet, null);
        layout.setMinimumWidth(10000);
        layout.findViewById(R.id.camera_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
                dlg.dismiss();
            }
        });
        layout.findViewById(R.id.album_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
                dlg.dismiss();
            }
        });
        layout.findViewById(R.id.cancel_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        final int cMakeBottom = -1000;

        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);

        dlg.setCanceledOnTouchOutside(false);

        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    public interface OnActionSheetItemListener {
        void onItemClick(View view, int position);

    }


}
